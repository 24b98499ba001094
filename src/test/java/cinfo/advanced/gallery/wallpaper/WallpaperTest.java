/*
 * Drives the wallpaper screens against the catalogue served by WebServices, which starts before
 * each test. The tests cover category tabs, search with the filter dialog, opening and setting a
 * picture, and failures while the server is down. Pictures are compared by catalogue id, which
 * shown cuts from each preview URL. Loads finish asynchronously, so checks go through waitFor,
 * which polls a condition while idle advances the main looper 20 ms at a time. tab, filter and
 * search click through the real views in the order a user would.
 */
package cinfo.advanced.gallery.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.ads.cinfo_advanced_gallery_const;
import cinfo.advanced.gallery.wallpaper.DataModel.User;
import cinfo.advanced.gallery.wallpaper.fragment.EditorFragment;
import cinfo.advanced.gallery.wallpaper.fragment.LatestFragment;
import cinfo.advanced.gallery.wallpaper.fragment.PopularFragment;
import cinfo.advanced.gallery.wallpaper.fragment.TabsFragment;

import com.androidquery.util.AQUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standins.PictureSearch;
import standins.WebServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes decoded bitmaps hold real pixels and sizes, which the width and pixel
 * checks on wallpapers depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    @Before
    public void startServer() throws Exception {
        // Started before every test; the tests that need the server down stop it themselves.
        WebServices.start();
    }

    @Test
    public void firstCategoryTabsShowCataloguePicturesInTheirOrders() throws Exception {
        WallPaper_Main_Activity activity = Robolectric.buildActivity(WallPaper_Main_Activity.class).setup().get();

        // TYPE is static and reads beautiful before any category is clicked.
        assertEquals("beautiful", WallPaper_Main_Activity.TYPE);
        // "beautiful": Latest asks for every picture by popularity, Popular for the beautiful ones,
        // Editor for all editor's choices, newest first.
        assertEquals("[105, 110, 102, 112, 107, 104, 109, 101, 103, 106, 111, 108]", shown(tab(activity, 0)));
        assertEquals("[110, 102, 101, 103]", shown(tab(activity, 1)));
        assertEquals("[103, 112, 101, 107, 105, 111]", shown(tab(activity, 2)));

        // The first Latest cell, picture 105, must show 500 likes and 150 favourites.
        View cell = tab(activity, 0).getAdapter().getView(0, null, tab(activity, 0));
        assertEquals("500", ((TextView) cell.findViewById(R.id.tvlike)).getText().toString());
        assertEquals("150", ((TextView) cell.findViewById(R.id.tvfavorite)).getText().toString());

        activity.onBackPressed();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals("cinfo.advanced.gallery.activity.MainActivity", back.getComponent().getClassName());
        // assertEquals on the flags demands exactly these two and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, back.getFlags());
    }

    @Test
    public void asksForTheMissingPermissionsWhenOnlyOneIsGranted() throws Exception {
        // Only the storage permission is granted, so the screen must still ask for CAMERA.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallPaper_Main_Activity activity = Robolectric.buildActivity(WallPaper_Main_Activity.class).setup().get();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    @Test
    public void searchFilterAndRowsWorkWithAdsOff() throws Exception {
        // isActive_ad is a static flag; it is set back to true in finally so other tests run with
        // ads on.
        cinfo_advanced_gallery_const.isActive_ad = false;
        try {
            WallPaper_Main_Activity activity = Robolectric.buildActivity(WallPaper_Main_Activity.class).setup().get();
            // Clicking a category switches the static TYPE.
            activity.findViewById(R.id.llmusic).performClick();
            assertEquals("music", WallPaper_Main_Activity.TYPE);
            // An empty width leaves that field blank, so only the orientation and the colour are
            // chosen.
            filter(activity, R.id.rbVertical, R.id.rb_red, "");
            assertEquals("red", search(activity, "flowers").getStringExtra("color"));
        } finally {
            cinfo_advanced_gallery_const.isActive_ad = true;
        }
    }

    @Test
    public void pagesLeftBeforeTheServerFailsThrowNothing() throws Exception {
        final List<Throwable> thrown = new ArrayList<>();
        // AQuery reports exceptions to this handler, and each one is recorded.
        AQUtility.setExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                thrown.add(e);
            }
        });
        // With the server stopped, each page is added and removed at once, so its failing load
        // finishes after the page is gone.
        WebServices.stop();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (Fragment page : Arrays.asList(new LatestFragment(), new PopularFragment(), new EditorFragment())) {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        }
        // About a second of sleeping and idling gives the failed loads time to report.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
        AQUtility.setExceptionHandler(null);
        // Comparing the list's text puts any caught exceptions into the failure message.
        assertEquals("[]", thrown.toString());
    }

    @Test
    public void otherCategoriesShowTheirPictures() throws Exception {
        WallPaper_Main_Activity activity = Robolectric.buildActivity(WallPaper_Main_Activity.class).setup().get();

        // Clicking a category replaces the tabs' lists with that category's pictures.
        activity.findViewById(R.id.llfood).performClick();
        // Food's Latest and Popular tabs list the same three pictures in opposite orders.
        assertEquals("[103, 109, 104]", shown(tab(activity, 0)));
        assertEquals("[104, 109, 103]", shown(tab(activity, 1)));
        assertEquals("food", WallPaper_Main_Activity.TYPE);

        // Nature switches before its ad and goes through the other ad network's branch.
        activity.findViewById(R.id.llnature).performClick();
        assertEquals("[110, 106, 101, 105, 111]", shown(tab(activity, 0)));
        assertEquals("[101, 105, 111]", shown(tab(activity, 2)));
    }

    @Test
    public void searchWithAndWithoutFilterValues() throws Exception {
        WallPaper_Main_Activity activity = Robolectric.buildActivity(WallPaper_Main_Activity.class).setup().get();

        // Without a filter, the search intent still opens the list screen.
        Intent search = search(activity, "flowers");
        assertEquals(WallPaper_ListActivity.class.getName(), search.getComponent().getClassName());
        // An unfiltered search adds no colour extra, and the search field is hidden again behind
        // the title.
        assertNull(search.getStringExtra("color"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvname).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.etsearch).getVisibility());
        // Built from the search intent, the list screen shows the search words as its title and
        // three flowers pictures.
        WallPaper_ListActivity list = Robolectric.buildActivity(WallPaper_ListActivity.class, search).setup().get();
        assertEquals("flowers", ((TextView) list.findViewById(R.id.tvname)).getText().toString());
        assertEquals("[102, 107, 108]", shown((GridView) list.findViewById(R.id.grid)));

        // Vertical, red and width 900 narrow flowers from three pictures to one.
        filter(activity, R.id.rbVertical, R.id.rb_red, "900");
        search = search(activity, "flowers");
        assertEquals("red", search.getStringExtra("color"));
        assertEquals("vertical", search.getStringExtra("orientation"));
        list = Robolectric.buildActivity(WallPaper_ListActivity.class, search).setup().get();
        assertEquals("[102]", shown((GridView) list.findViewById(R.id.grid)));
    }

    @Test
    public void listMapsTheFilterChoicesToSearchValues() throws Exception {
        WallPaper_Main_Activity activity = Robolectric.buildActivity(WallPaper_Main_Activity.class).setup().get();

        filter(activity, R.id.rbAllOrientation, R.id.rbEditorsChoice, "");
        WallPaper_ListActivity list = Robolectric.buildActivity(WallPaper_ListActivity.class, search(activity, "love")).setup().get();
        assertEquals("[112]", shown((GridView) list.findViewById(R.id.grid)));
        // PictureSearch records each query string it receives; Editor's Choice sets both order and
        // colors to ec, and the blank width sends empty min_width and min_height.
        assertTrue(PictureSearch.queries.contains("key=YOUR_PIXABAY_API_KEY&image_type=photo&q=love&order=ec&pretty=true"
                + "&per_page=200&min_width=&min_height=&colors=ec&orientation=all"));

        filter(activity, R.id.rbHorizontal, R.id.rbAllColour, "");
        list = Robolectric.buildActivity(WallPaper_ListActivity.class, search(activity, "love")).setup().get();
        assertEquals("[108]", shown((GridView) list.findViewById(R.id.grid)));
        // Horizontal with all colours sends all for both order and colors.
        assertTrue(PictureSearch.queries.contains("key=YOUR_PIXABAY_API_KEY&image_type=photo&q=love&order=all&pretty=true"
                + "&per_page=200&min_width=&min_height=&colors=all&orientation=horizontal"));
    }

    @Test
    public void aPictureOpensAndIsSetAsWallpaper() throws Exception {
        WallPaper_Main_Activity activity = Robolectric.buildActivity(WallPaper_Main_Activity.class).setup().get();
        GridView grid = tab(activity, 0);
        // Clicking the first Latest cell, picture 105, opens the viewer with its 150 and 640 URLs.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallPaperViewActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("img_url_low").endsWith("/files/wallpaper/105_150.png"));
        assertTrue(open.getStringExtra("img_url_high").endsWith("/files/wallpaper/105_640.png"));

        // The high picture replaces the low one and is the one set.
        assertEquals(96, setWallpaper(open).getWidth());

        // Without a high picture the low one stays and is set.
        open.putExtra("img_url_high", open.getStringExtra("img_url_high").replace("105_640", "none"));
        Bitmap low = setWallpaper(open);
        // The low picture that is kept is 30 wide, against 96 for the high one, and the pixel
        // check confirms that real image data was set.
        assertEquals(30, low.getWidth());
        assertEquals(0xFF1E88E5, low.getPixel(15, 10));
    }

    @Test
    public void listSaysToTryAgainWhenTheServerIsDown() throws Exception {
        WebServices.stop();
        // The intent carries only the search word, in TYPE.
        Intent intent = new Intent().putExtra("TYPE", "love");
        final WallPaper_ListActivity list = Robolectric.buildActivity(WallPaper_ListActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("Please Try Again Latter..", ShadowToast.getTextOfLatestToast());
        // On failure the grid gets no adapter, only the toast.
        assertNull(((GridView) list.findViewById(R.id.grid)).getAdapter());
    }

    /** Opens the picture screen, waits for its picture, sets it and returns the wallpaper set. */
    private Bitmap setWallpaper(Intent open) throws Exception {
        // The picture screen is built from the intent the grid click produced and loads its two
        // URLs.
        final WallPaperViewActivity view = Robolectric.buildActivity(WallPaperViewActivity.class, open).setup().get();
        final ImageView image = (ImageView) view.findViewById(R.id.imgwallpaper);
        final String high = open.getStringExtra("img_url_high");
        // Waits for the final picture, not just any drawable: 96 wide for a high URL, or 30 wide
        // when the high one names none.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == (high.contains("none") ? 30 : 96);
            }
        });
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Counts the earlier toasts, so the wait below needs a new toast after the click.
        final int toasts = ShadowToast.shownToastCount();
        view.findViewById(R.id.btnsetwallpaper).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts;
            }
        });
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        Bitmap set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // sameAs compares size and pixels, so the wallpaper set is the picture shown.
        assertTrue(shown.sameAs(set));
        return set;
    }

    /** Sets the filter dialog's choices and confirms it. */
    private void filter(Activity activity, int orientation, int colour, String width) {
        // The search icon is clicked before the filter icon, and the dialog is taken as the latest
        // one shown.
        activity.findViewById(R.id.ivsearch).performClick();
        activity.findViewById(R.id.img_filter).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(orientation).performClick();
        dialog.findViewById(colour).performClick();
        ((EditText) dialog.findViewById(R.id.etwidth)).setText(width);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the confirmation run before the next step.
        idle();
    }

    /** Types a search and returns the screen it starts. */
    private Intent search(Activity activity, String words) {
        activity.findViewById(R.id.ivsearch).performClick();
        EditText field = (EditText) activity.findViewById(R.id.etsearch);
        assertEquals(View.VISIBLE, field.getVisibility());
        field.setText(words);
        // The IME search action starts the list screen; getNextStartedActivity removes its intent
        // from the queue.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Selects a tab of the shown category and returns its grid once it has loaded. */
    private GridView tab(WallPaper_Main_Activity activity, int position) throws Exception {
        // Idling first lets pending fragment transactions commit, so the tabs fragment is in the
        // container.
        idle();
        TabsFragment tabs = (TabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_containers);
        TabLayout tabLayout = (TabLayout) tabs.getView().findViewById(R.id.tabs);
        // The tab title is checked before selecting, so a reordered tab fails here.
        assertEquals(Arrays.asList("Latest", "Popular", "Editor's Choice").get(position), tabLayout.getTabAt(position).getText());
        tabLayout.getTabAt(position).select();
        idle();
        Class<?> page = Arrays.asList(LatestFragment.class, PopularFragment.class, EditorFragment.class).get(position);
        // Pages are child fragments of the tabs fragment; the one matching the selected tab's
        // class supplies the grid.
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (GridView) fragment.getView().findViewById(R.id.grid);
            }
        }
        // Reaching here means the selected tab's page was never attached.
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The catalogue ids of the pictures a grid shows, once it shows them. */
    private String shown(final GridView grid) throws Exception {
        // Waits until an adapter has been set on the grid.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        });
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            String url = ((User) grid.getAdapter().getItem(i)).getPreviewURL();
            // A preview URL ending in /105_150.png yields 105, the text between the last slash and
            // the last underscore.
            ids.add(url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('_')));
        }
        return ids.toString();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Gives up after 10 seconds, checked before each wait, so a condition that never holds
        // fails as timed out.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    private static void idle() {
        // Advances the paused main looper's clock by 20 ms, running the tasks that fall due,
        // including results posted from background work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
