/*
 * Tests the video album list and grid fragments, hosted in an activity from AlbumHost over sample
 * videos. Albums appear newest first, and a click starts VideoPreviewlist for that album. Deleting
 * a checked album removes its files and media rows, and only its own folder goes.
 */
package cinfo.advanced.gallery.activity;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.data.VideoPreviewlist;
import standins.MediaStoreSamples;

import static cinfo.advanced.gallery.activity.AlbumHost.cells;
import static cinfo.advanced.gallery.activity.AlbumHost.ext;
import static cinfo.advanced.gallery.activity.AlbumHost.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoAlbumsTest {

    AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = AlbumHost.start();
    }

    /**
     * Clicks a cell and reads the intent the fragment started for a result; the album name travels
     * in the AlbumName extra.
     */
    void assertOpensPreview(AbsListView albums, int position, String name) throws Exception {
        AlbumHost.click(albums, position);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoPreviewlist.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("AlbumName"));
    }

    @Test
    public void albumListShowsNewestAlbumFirstAndOpensOne() throws Exception {
        AbsListView list = (AbsListView) host(activity, new VideoAllbumFragment()).findViewById(R.id.fragment_create_gallery_listview);
        // List cells carry the album name, its video count and the parent folder's path, so Clips
        // in DCIM with one video comes before Trips in Movies with two.
        assertEquals(Arrays.asList("Clips 1 " + ext("DCIM"), "Trips 2 " + ext("Movies")), cells(list));
        assertOpensPreview(list, 1, "Trips");
    }

    @Test
    public void albumGridShowsNewestAlbumFirstAndOpensOne() throws Exception {
        AbsListView grid = (AbsListView) host(activity, new VideoAllbumGridViewFragment()).findViewById(R.id.photo_grid);
        // The grid shows only the name and the count.
        assertEquals(Arrays.asList("Clips 1", "Trips 2"), cells(grid));
        assertOpensPreview(grid, 1, "Trips");
    }

    @Test
    public void deletingACheckedAlbumRemovesItsFilesRowsAndOnlyItsEntry() throws Exception {
        View v = host(activity, new VideoAllbumFragment());
        AbsListView list = (AbsListView) v.findViewById(R.id.fragment_create_gallery_listview);
        // Checks and deletes position 1, the Trips album; both its files and their rows go, and
        // the list is rebuilt with Clips alone.
        AlbumHost.delete(activity, list, 1);

        assertFalse(new File(ext("Movies/Trips/trip_1.mp4")).exists());
        assertFalse(new File(ext("Movies/Trips/trip_2.mp4")).exists());
        assertTrue(new File(ext("DCIM/Clips/clip_1.mp4")).exists());
        assertEquals(Collections.singletonList("clip_1.mp4"), AlbumHost.rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        assertEquals(Collections.singletonList("Clips 1 " + ext("DCIM")), cells(list));
    }

    @Test
    public void deletingAnAlbumLeavesASameNamedFolderElsewhere() throws Exception {
        // Adds a newer trip_3 in a second Trips folder under DCIM, so that folder's album comes
        // first, at position 0.
        MediaStoreSamples.video(MediaStoreSamples.file(Environment.DIRECTORY_DCIM, "Trips/trip_3.mp4"), MediaStoreSamples.BASE + 700);
        AbsListView list = (AbsListView) host(activity, new VideoAllbumFragment()).findViewById(R.id.fragment_create_gallery_listview);
        AlbumHost.delete(activity, list, 0);
        assertFalse(new File(ext("DCIM/Trips/trip_3.mp4")).exists());
        assertTrue(new File(ext("Movies/Trips/trip_1.mp4")).exists());
        // The Trips album in Movies keeps its files and its entry, so albums are told apart by
        // folder, not by name.
        assertEquals(Arrays.asList("Clips 1 " + ext("DCIM"), "Trips 2 " + ext("Movies")), cells(list));
    }
}
