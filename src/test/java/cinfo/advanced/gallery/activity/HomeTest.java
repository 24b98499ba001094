/*
 * Exercises MainActivity as launched through AppHost from the app's start, with sample albums. It
 * covers the album tabs and the toolbar colour, the two-press back exit, the rate prompt governed
 * by the stored flag and a rating sheet, where each left-drawer entry leads, and the right-drawer
 * options that save a setting and relaunch the home. PhoneMediaControl's sort fields and
 * RatingSheet.sheets are static and some tests change them, so the @After method puts them back.
 * Most checks read the next started intent from the activity's shadow.
 */
package cinfo.advanced.gallery.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import cinfo.advanced.gallery.HidePhoto.ui.activity.PhotoVault_Home_Activity;
import cinfo.advanced.gallery.Pattern.UnlockActivity;
import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.SavePhoto.SmarteyeListActivity;
import cinfo.advanced.gallery.ads.AdActivityFirst;
import cinfo.advanced.gallery.ads.cinfo_advanced_gallery_const;
import cinfo.advanced.gallery.component.PhoneMediaControl;
import cinfo.advanced.gallery.wallpaper.WallPaper_Main_Activity;
import standins.AppHost;
import standins.RatingSheet;
import standins.WebServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen with its left and right drawers, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void restoreSortAndSheet() {
        // These statics outlive a test, and without this reset later tests would load albums in
        // the name order chosen in the right-drawer test.
        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
        PhoneMediaControl.orderby_name = " DESC";
        // Points the sheet lookup back at the rating folder under WebServices.DATA after the
        // rate-prompt test swaps in a temporary folder.
        RatingSheet.sheets = new File(WebServices.DATA, "rating");
    }

    private static Intent next(Activity activity) {
        // Each call takes the next queued start, so repeated calls walk through the intents in the
        // order they were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String nextClass(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    private static Activity click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // Idling the main looper lets work posted by the click, such as starting an activity or
        // showing a dialog, run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String albums(Activity home) {
        // The assertions expect each album name and its count on separate lines, e.g.
        // "Holidays\n1\nCamera\n2\n".
        return AppHost.texts(home.findViewById(R.id.viewPager));
    }

    @Test
    public void homeShowsTheAlbumTabsInTheStoredThemeAndBackTwiceExits() throws Exception {
        // The colour is stored before launch, so the home reads it when it sets up its toolbar.
        Constant.setapi_key(RuntimeEnvironment.getApplication(), 0xFF00897B);
        Activity home = AppHost.launch();
        assertTrue(home instanceof MainActivity);
        assertEquals(0xFF00897B, ((ColorDrawable) home.findViewById(R.id.toolbar1).getBackground()).getColor());
        assertTrue(albums(home), albums(home).startsWith("Holidays\n1\nCamera\n2\n"));

        ViewGroup tabs = home.findViewById(R.id.spaceTabLayout);
        // Child 2 of the tab layout is the third tab, and the pager's current item follows it to
        // 2.
        tabs.getChildAt(2).performClick();
        AppHost.settle();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(albums(home), albums(home).contains("Clips"));

        click(home, R.id.fab);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, next(home).getAction());

        // The lock is turned on so that the final exit below starts UnlockActivity with the EXIT
        // extra.
        Constant.setApplicationLockvalue(home, true);
        // The first back press only shows the toast and keeps the activity open.
        home.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, this press closes the drawer, so it does not count as the second
        // press.
        home.onBackPressed();
        drawer.closeDrawer(GravityCompat.START, false); // the host draws no frames to end the close
        assertFalse(home.isFinishing());
        // This press comes after the toast, so it finishes the home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent unlock = next(home);
        assertEquals(UnlockActivity.class.getName(), unlock.getComponent().getClassName());
        assertTrue(unlock.getBooleanExtra("EXIT", false));
    }

    @Test
    public void theRatePromptShowsForAFlaggedRowWhileTheStoredFlagIs0() throws Exception {
        Activity home = AppHost.launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Accepting the prompt stores flag 1 and starts a view intent for the app's market page.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Constant.getflag(home));
        assertEquals("market://details?id=cinfo.advanced.gallery", next(home).getDataString());

        // With flag 1 stored, a fresh start shows no new dialog, so the latest dialog is still the
        // earlier prompt.
        AppHost.start(home.getIntent());
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());

        // The flag is back at 0, but the sheet written below lists only other app ids, so again no
        // prompt appears.
        Constant.setflag(home, 0);
        File sheets = Files.createTempDirectory("sheets").toFile();
        FileWriter rows = new FileWriter(new File(sheets, "YOUR_SHEET_ID.json"));
        rows.write("[{\"appid\": \"glorious.gallery.photovideo\", \"flag\": 0},"
                + " {\"appid\": \"another.app\", \"flag\": 1}]");
        rows.close();
        RatingSheet.sheets = sheets;
        AppHost.start(home.getIntent());
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void leftDrawerEntriesOpenTheirScreens() throws Exception {
        Activity home = AppHost.launch();
        // click returns the activity, so each line taps an entry and reads the intent it started.
        assertEquals("http://privacy-policy.example/privacy-policy.html", next(click(home, R.id.llHome)).getDataString());
        assertEquals(PhotoVault_Home_Activity.class.getName(), nextClass(click(home, R.id.llhide)));
        assertEquals(Setting_Activity.class.getName(), nextClass(click(home, R.id.llSetting)));
        assertEquals(SmarteyeListActivity.class.getName(), nextClass(click(home, R.id.llShowPhotos)));
        assertEquals(WallPaper_Main_Activity.class.getName(), nextClass(click(home, R.id.llwallpaper)));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.videoplayer",
                next(click(home, R.id.llvideopalyer)).getDataString());
        assertEquals(AdActivityFirst.class.getName(), nextClass(click(home, R.id.ivgif)));

        // With photovault off, the next start hides the hide-photos entry.
        Constant.setphotovault(home, false);
        Activity again = AppHost.start(home.getIntent());
        assertEquals(View.GONE, again.findViewById(R.id.llhide).getVisibility());
    }

    @Test
    public void withAdsOffTheSavedPhotosAndPrivacyEntriesStillOpen() throws Exception {
        // isActive_ad is static, so the finally block turns it back on even when an assertion
        // fails, and later tests run with ads on.
        cinfo_advanced_gallery_const.isActive_ad = false;
        try {
            Activity home = AppHost.launch();
            assertEquals(SmarteyeListActivity.class.getName(), nextClass(click(home, R.id.llShowPhotos)));
            assertEquals("http://privacy-policy.example/privacy-policy.html", next(click(home, R.id.llHome)).getDataString());
        } finally {
            cinfo_advanced_gallery_const.isActive_ad = true;
        }
    }

    @Test
    public void rightDrawerOptionsAreSavedAndRelaunchTheHome() throws Exception {
        Activity home = AppHost.launch();
        // The options relaunch the home, so home is replaced with the activity AppHost.follow
        // returns before the new screen is checked.
        click(home, R.id.radiolist);
        assertEquals("list", Constant.getlist(home));
        home = AppHost.follow();
        // instantiateItem at position 0 returns the first page's fragment, which is a ListFragment
        // once list mode is chosen.
        assertTrue(((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().instantiateItem(
                (ViewGroup) home.findViewById(R.id.viewPager), 0) instanceof ListFragment);

        // In list mode, choosing four columns only shows an alert, and the column count stays 0.
        click(home, R.id.radiogrid4);
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .startsWith("Alert\nTo Change Grid size"));
        assertEquals(0, Constant.getcoloumnno(home));

        // Switching back to the grid first is what lets the four-column choice be saved.
        click(home, R.id.radiogrid);
        home = AppHost.follow();
        click(home, R.id.radiogrid4);
        assertEquals(4, Constant.getcoloumnno(home));
        home = AppHost.follow();
        // The pager's first child holds the album grid, now laid out with 4 columns.
        assertEquals(4, ((GridView) ((ViewGroup) home.findViewById(R.id.viewPager)).getChildAt(0)
                .findViewById(R.id.photo_grid)).getNumColumns());

        // Name and then descending set the two fields to DISPLAY_NAME and " DESC", and their
        // concatenation is the sort order albums are loaded with.
        click(home, R.id.radioname);
        click(home, R.id.radiodecending);
        assertEquals(MediaStore.Images.Media.DISPLAY_NAME + " DESC", PhoneMediaControl.orderby + PhoneMediaControl.orderby_name);
        home = AppHost.follow();
        // By name descending, Camera comes before Holidays, and choosing ascending brings back the
        // order seen at launch.
        assertTrue(albums(home), albums(home).startsWith("Camera\n2\nHolidays\n1\n"));
        click(home, R.id.radioascending);
        home = AppHost.follow();
        assertTrue(albums(home), albums(home).startsWith("Holidays\n1\nCamera\n2\n"));

        click(home, R.id.imgchangetheme);
        // Walks the dialog's custom view down to the palette and clicks its first swatch, which
        // the check below expects to be red.
        ViewGroup palette = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(R.id.custom)).getChildAt(0)).getChildAt(0);
        ((ViewGroup) palette.getChildAt(0)).getChildAt(0).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button saves the chosen colour in the api_key setting, the same setting the
        // launch test writes before the home starts.
        assertEquals(Color.RED, Constant.getapi_key(home));
        home = AppHost.follow();
        assertEquals(Color.RED, ((ColorDrawable) home.findViewById(R.id.toolbar1).getBackground()).getColor());

        click(home, R.id.imgcamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, next(home).getAction());
    }
}
