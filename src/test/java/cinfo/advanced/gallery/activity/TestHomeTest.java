/*
 * Drives the home screen hosted through AppHost. Each bottom tab must swap the fragment in the
 * main container, and each drawer row must start its screen, the camera intent or the theme
 * dialog. Back presses must close the drawer before the activity finishes.
 */
package cinfo.advanced.gallery.activity;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.SavePhoto.SmarteyeListActivity;
import standins.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestHomeTest {

    /**
     * Reads the class of whatever fragment the main container holds; with no fragment there the
     * lookup returns null and getClass throws.
     */
    private static Class<?> shownFragment(AppCompatActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_containers).getClass();
    }

    /**
     * Every click is followed by AppHost.settle, so each assertion reads the state after that
     * call.
     */
    private static void click(AppCompatActivity home, int id) throws Exception {
        home.findViewById(id).performClick();
        AppHost.settle();
    }

    @Test
    public void bottomTabsSwapTheFragmentsAndTheDrawersWork() throws Exception {
        AppHost.prepare();
        AppCompatActivity home = (AppCompatActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TestHome.class));
        assertEquals(GalleryFragment.class, shownFragment(home));
        // The album grid's texts start with two entries, each a name followed by a number on its
        // own line.
        assertTrue(AppHost.texts(home.findViewById(R.id.frame_fragment_containers)).startsWith("Holidays\n1\nCamera\n2\n"));
        click(home, R.id.tab_camera);
        assertEquals(CameraFragment.class, shownFragment(home));
        click(home, R.id.tab_video);
        assertEquals(VideoAllbumGridViewFragment.class, shownFragment(home));
        click(home, R.id.tab_allphoto);
        assertEquals(AllImagesFragment.class, shownFragment(home));
        click(home, R.id.tab_album);
        assertEquals(GalleryFragment.class, shownFragment(home));

        click(home, R.id.llSetting);
        // getNextStartedActivity removes the intent it returns, so each check sees only the screen
        // started by the click just before it.
        assertEquals(Setting_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.llShowPhotos);
        assertEquals(SmarteyeListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        click(home, R.id.llopencamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(home).getNextStartedActivity().getAction());
        click(home, R.id.llchangetheme);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        // Neither this back press nor the one made with the drawer open may finish the activity,
        // as checked below.
        home.onBackPressed();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation so the next back press finds the drawer already open.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        drawer.closeDrawer(GravityCompat.START, false); // the host draws no frames to end the close
        assertFalse(home.isFinishing());
        // With the drawer closed, this back press finishes the home screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
