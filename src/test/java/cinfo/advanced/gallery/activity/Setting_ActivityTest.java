/*
 * Checks that the settings screen shows the stored application lock, photo vault and sound values
 * on its switches, and that turning all three switches off stores false for each and holds for a
 * new instance of the screen.
 */
package cinfo.advanced.gallery.activity;

import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cinfo.advanced.gallery.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Setting_ActivityTest {

    @Test
    public void lockOffAndTheVaultAndSoundSwitchesAreStored() {
        // Built without setup, so no lifecycle runs; this instance serves only as a context to
        // store the lock value before the screen that reads it is created.
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).get();
        Constant.setApplicationLockvalue(settings, true);
        settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        Switch lock = (Switch) settings.findViewById(R.id.swapplock);
        Switch vault = (Switch) settings.findViewById(R.id.swphotovault);
        Switch sound = (Switch) settings.findViewById(R.id.swsound);
        assertTrue(lock.isChecked() && vault.isChecked() && sound.isChecked());

        lock.performClick();
        vault.performClick();
        sound.performClick();
        // Runs the work the clicks posted to the main looper before the stored values are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Constant.getApplicationLocvalue(settings));
        assertEquals(View.GONE, settings.findViewById(R.id.tvchangepwd).getVisibility());
        assertFalse(Constant.getphotovault(settings));
        assertFalse(Constant.getsound(settings));

        // A fresh instance reads the switch states back from what the clicks stored.
        Setting_Activity again = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.swapplock)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.swphotovault)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.swsound)).isChecked());
    }
}
