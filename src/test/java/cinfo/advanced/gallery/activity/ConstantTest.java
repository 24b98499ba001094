/*
 * Checks the settings stored through Constant on the application context. The first test reads
 * each getter on fresh settings and expects its default. The second writes several settings and
 * reads back those values along with settings that were never written, to show that each write
 * changes only its own setting.
 */
package cinfo.advanced.gallery.activity;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConstantTest {

    @Test
    public void settingsStartFromTheirDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", Constant.getpassword_string(context));
        assertEquals("", Constant.getPasswordType(context));
        assertFalse(Constant.getApplicationLocvalue(context));
        // photovault and sound default to true, while the lock value defaults to false.
        assertTrue(Constant.getphotovault(context));
        assertTrue(Constant.getsound(context));
        // The numeric settings (flag, column number and api_key) all default to 0.
        assertEquals(0, Constant.getflag(context));
        assertEquals(0, Constant.getcoloumnno(context));
        assertEquals(0, Constant.getapi_key(context));
    }

    @Test
    public void settingsSharingAKeyStayInTheirOwnFiles() {
        Context context = RuntimeEnvironment.getApplication();
        Constant.setpassword_string(context, "1234");
        Constant.setforgot_pwdans(context, "blue");
        Constant.setPasswordType(context, "pin");
        Constant.setsound(context, false);
        Constant.setApplicationLockvalue(context, true);

        assertEquals("1234", Constant.getpassword_string(context));
        // The confirm password and the forgot question were never written, so reading them as
        // empty shows that the writes to password_string and forgot_pwdans did not reach them.
        assertEquals("", Constant.getconfirm_password_string(context));
        assertEquals("", Constant.getforgot_pwdquestion(context));
        assertEquals("blue", Constant.getforgot_pwdans(context));
        assertEquals("pin", Constant.getPasswordType(context));
        assertFalse(Constant.getsound(context));
        assertTrue(Constant.getphotovault(context));
        assertTrue(Constant.getApplicationLocvalue(context));
        // slideshow was never written and keeps its default of true after all the other writes.
        assertTrue(Constant.getslideshow(context));
    }
}
