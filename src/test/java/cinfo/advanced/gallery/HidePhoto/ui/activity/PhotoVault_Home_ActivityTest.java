/*
 * Starts the vault screen, checks that it starts GetDataService, runs that service, and polls the
 * theme grid while the main looper idles until rows or preferences reach the expected state.
 * badges packs each row's two icons into one number, and fingerId reads the chosen theme from the
 * default shared preferences. The second start, after WebServices.stop(), checks that the grid
 * comes from stored rows and that choosing an already downloaded theme completes after a single
 * idle.
 */
package cinfo.advanced.gallery.HidePhoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

import cinfo.advanced.gallery.HidePhoto.data.DBHelper;
import cinfo.advanced.gallery.HidePhoto.data.GetDataService;
import cinfo.advanced.gallery.R;
import standins.WebServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoVault_Home_ActivityTest {

    /** Starts the vault as the drawer does and runs the service it starts. */
    private static GridView open() {
        PhotoVault_Home_Activity activity = Robolectric.buildActivity(PhotoVault_Home_Activity.class).setup().get();
        // The next started service intent is taken from the shadow queue and passed on to
        // buildService.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(GetDataService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(GetDataService.class, service).create().startCommand(0, 1);
        return (GridView) activity.findViewById(R.id.grid_theme);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Each round checks the condition, fails after ten seconds, idles the main looper and
        // sleeps 20 ms, which leaves time for work on other threads.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle once the condition holds runs UI work posted in that same step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Bit 1 is the download icon and bit 2 the set icon, so 3 means both are visible and 0
     * neither.
     */
    private static int badges(GridView grid, int position) {
        View row = grid.getChildAt(position);
        return (row.findViewById(R.id.img_download).getVisibility() == View.VISIBLE ? 1 : 0)
                + (row.findViewById(R.id.img_set).getVisibility() == View.VISIBLE ? 2 : 0);
    }

    private static int fingerId(Activity activity) {
        // 0 is returned when no theme has been chosen.
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt("FINGER_ID", 0);
    }

    @Test
    public void fillsFromTheServerAndSetsTheChosenThemeWhichStaysOnTheNextStart() throws Exception {
        WebServices.start();
        final GridView grid = open();
        final Activity activity = (Activity) grid.getContext();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getChildCount() == 3;
            }
        });
        for (int i = 0; i < 3; i++) {
            // Before any choice each row shows only the download icon.
            assertEquals("download badge only", 1, badges(grid, i));
        }

        for (final int chosen : new int[]{2, 3}) {
            // Theme ids here are the position plus one, so theme 2 is at position 1.
            grid.performItemClick(grid.getChildAt(chosen - 1), chosen - 1, 0);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return fingerId(activity) == chosen;
                }
            });
        }
        assertEquals(1, badges(grid, 0));
        // Theme 2 was downloaded and then replaced by theme 3, so its row shows neither icon.
        assertEquals("downloaded, no longer set", 0, badges(grid, 1));
        assertEquals("set badge only", 2, badges(grid, 2));
        byte[] full = new DBHelper(activity).getTheme(3).get(0).getFinger_back_download();
        // The stored full-image bytes must decode to an image with this exact colour at (5, 5).
        assertEquals(0xFF1565C0, BitmapFactory.decodeByteArray(full, 0, full.length).getPixel(5, 5));

        // With no server, a second start shows the table as stored and choosing a downloaded
        // theme needs no download.
        WebServices.stop();
        final GridView again = open();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, new DBHelper(activity).checkData());
        assertEquals(2, badges(again, 2));
        // Theme 2 is already downloaded, so one idle is enough for the preference to change.
        again.performItemClick(again.getChildAt(1), 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fingerId(activity));
        assertEquals(2, badges(again, 1));
        assertEquals(0, badges(again, 2));
    }
}
