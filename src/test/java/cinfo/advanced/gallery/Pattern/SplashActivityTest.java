/*
 * Drives the splash screen under Robolectric. The first test launches the app through AppHost and
 * checks the screen it lands on, the download count kept in AdService and the ad ids set during
 * the start. It then turns the lock setting on and reopens the splash with a view intent for an
 * image. The second test builds the splash by hand, waits for its worker thread and runs
 * main-looper tasks one by one until it finishes, to check that the dialog it shows is dismissed
 * when the splash is destroyed.
 */
package cinfo.advanced.gallery.Pattern;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cinfo.advanced.gallery.activity.Constant;
import cinfo.advanced.gallery.activity.MainActivity;
import cinfo.advanced.gallery.ads.cinfo_advanced_gallery_const;
import standins.AdService;
import standins.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void theFirstStartCountsTheDownloadFetchesTheAdIdsAndOpensTheHomeOrTheLock() throws Exception {
        // AdService.downloads is static and keeps its entries between tests, so it is cleared
        // first to make the count asserted below start from nothing.
        AdService.downloads.clear();
        Activity shown = AppHost.launch();
        assertTrue(shown instanceof MainActivity);
        assertEquals(Integer.valueOf(1), AdService.downloads.get("cinfo.advanced.gallery"));
        assertEquals("fb-banner", cinfo_advanced_gallery_const.FB_BANNER_AD_PUB_ID);
        assertEquals("admob-interstitial-1", cinfo_advanced_gallery_const.AD_MOB_INTRESTITIAL_AD_PUB_ID_2);

        // With the lock setting on, the next start lands on UnlockActivity instead of
        // MainActivity.
        Constant.setApplicationLockvalue(shown, true);
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .setDataAndType(Uri.parse("file:///sdcard/Pictures/Holidays/Beach.png"), "image/png");
        assertTrue(AppHost.start(view) instanceof UnlockActivity);
        assertEquals("true", SplashActivity.ACTION_VIEW1);
        // The count is still 1 after the second start, so opening the splash again does not count
        // another download.
        assertEquals(Integer.valueOf(1), AdService.downloads.get("cinfo.advanced.gallery"));
    }

    @Test
    public void theAdFetchDialogGoesWithTheSplashWhenItIsDestroyedFirst() throws Exception {
        AppHost.prepare();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Joining the splash's thread first means the work it posts to the main looper is queued
        // before the loop below runs it.
        splash.get().thread.join();
        // One task at a time rather than idling, so the loop stops as soon as the splash starts
        // finishing, while its dialog is still up to be checked.
        while (!splash.get().isFinishing()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        splash.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppHost.settle();
    }
}
