/*
 * Tests the video preview screen for the album named in the AlbumName extra. It lists the album's
 * videos newest first and plays one through a view intent. It deletes the checked videos with
 * their media rows and then restarts itself once. It releases the previous player on each check
 * and shows videos handed to loadVideo at once.
 */
package cinfo.advanced.gallery.data;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.activity.AlbumHost;
import cinfo.advanced.gallery.component.PhoneMediaVideoController;
import standins.MediaStoreSamples;

import static cinfo.advanced.gallery.activity.AlbumHost.cells;
import static cinfo.advanced.gallery.activity.AlbumHost.ext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewlistTest {

    /**
     * Each test instance gets its own intent opening the Trips album.
     */
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewlist.class).putExtra("AlbumName", "Trips");
    VideoPreviewlist activity;
    AbsListView grid;

    @Before
    public void setUp() throws Exception {
        // Sample media is registered before the activity is built, and AlbumHost.settle runs after
        // it, before the grid is read.
        MediaStoreSamples.register();
        activity = Robolectric.buildActivity(VideoPreviewlist.class, intent).setup().get();
        AlbumHost.settle();
        grid = (AbsListView) activity.findViewById(R.id.grid_view2);
    }

    @Test
    public void showsTheAlbumsVideosAndPlaysOneThroughAViewIntent() throws Exception {
        assertEquals("Trips", ((TextView) activity.findViewById(R.id.tvname)).getText().toString());
        // trip_2 comes before trip_1, so position 1 below is trip_1.
        assertEquals(Arrays.asList("trip_2.mp4", "trip_1.mp4"), cells(grid));

        AlbumHost.click(grid, 1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The view intent carries a file Uri of the video's path and the generic video type.
        assertEquals(Uri.fromFile(new File(ext("Movies/Trips/trip_1.mp4"))), play.getData());
        assertEquals("video/*", play.getType());
    }

    @Test
    public void deletesTheCheckedVideosAndShowsTheAlbumAgainOnce() throws Exception {
        // The newest video, trip_3, comes before Clips' clip_1 in the full list.
        MediaStoreSamples.video(MediaStoreSamples.file(Environment.DIRECTORY_MOVIES, "Trips/trip_3.mp4"), MediaStoreSamples.BASE + 700);
        // Rebuilt because the activity from setUp was created before trip_3 existed.
        activity = Robolectric.buildActivity(VideoPreviewlist.class, intent).setup().get();
        AlbumHost.settle();
        grid = (AbsListView) activity.findViewById(R.id.grid_view2);
        // Checks positions 0 to 2, all three Trips videos, and deletes them.
        AlbumHost.delete(activity, grid, 0, 1, 2);

        assertFalse(new File(ext("Movies/Trips/trip_3.mp4")).exists());
        assertFalse(new File(ext("Movies/Trips/trip_1.mp4")).exists());
        assertFalse(new File(ext("Movies/Trips/trip_2.mp4")).exists());
        assertTrue(new File(ext("DCIM/Clips/clip_1.mp4")).exists());
        assertEquals(Collections.singletonList("clip_1.mp4"), AlbumHost.rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        assertTrue(activity.isFinishing());
        // After deleting, the screen finishes and starts itself again for the same album; the null
        // next intent shows that it starts only once.
        assertEquals("Trips", shadowOf(activity).getNextStartedActivity().getStringExtra("AlbumName"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachCheckSoundReleasesThePlayerBefore() throws Exception {
        // mp is private, so reflection reads the player held after the first check.
        Field mp = VideoPreviewlist.class.getDeclaredField("mp");
        mp.setAccessible(true);
        grid.setItemChecked(0, true);
        MediaPlayer first = (MediaPlayer) mp.get(activity);
        grid.setItemChecked(1, true);
        // Checking a second item must leave the first player in the END state, which release
        // produces.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void loadedVideosReachTheGridAtOnce() throws Exception {
        // A copy of the intent with AlbumName set to New, so the intent from setUp is left
        // unchanged.
        VideoPreviewlist fresh = Robolectric.buildActivity(VideoPreviewlist.class, new Intent(intent).putExtra("AlbumName", "New")).setup().get();
        PhoneMediaVideoController.VideoDetails video = new PhoneMediaVideoController.VideoDetails();
        video.path = ext("Movies/New/new.mp4");
        video.bucketName = "New";
        fresh.loadVideo(new ArrayList<>(Collections.singletonList(video)));
        // The count is read right after loadVideo with no settling, so the adapter must be updated
        // synchronously.
        assertEquals(1, ((AbsListView) fresh.findViewById(R.id.grid_view2)).getCount());
    }
}
