/*
 * Checks the screen-percentage helpers, which truncate to whole pixels, and the date conversion,
 * which must read English day and month names under a non-English default locale.
 */
package cinfo.advanced.gallery.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtillsTest {

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void percentagesOfTheScreenTruncate() {
        // Stores the configured 1080 by 1920 screen, where one dp is one pixel at mdpi; 33.3% of
        // 1080 is 359.64, which truncates to 359.
        Utills.getScreenResolution(RuntimeEnvironment.getApplication());
        assertEquals(540, Utills.getWidth(50));
        assertEquals(359, Utills.getWidth(33.3f));
        assertEquals(1920, Utills.getHeight(100));
        assertEquals(0, Utills.getHeight(0));
    }

    @Test
    public void datesWithEnglishNamesConvertUnderAnyLocaleAndOtherTextStays() {
        Locale locale = Locale.getDefault();
        // Restored in finally so the changed default locale does not reach later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("01-15-2018", Utills.convertTimeFromUnixTimeStamp("Mon Jan 15 12:00:00 GMT 2018"));
            assertEquals("yesterday", Utills.convertTimeFromUnixTimeStamp("yesterday"));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
