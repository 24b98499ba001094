/*
 * Tests the album fragments on an activity from AlbumHost, using the registered sample photos. It
 * covers the gallery grid with its thumbnails and back label, the album list with counts and
 * folders, the camera and all-images grids, and PhoneMediaControl.loadAlbums under each sort
 * setting. Each photo click is checked to start EditActivity with that photo's file path. The
 * static sort fields are reset after every test because loadAlbums reads them.
 */
package cinfo.advanced.gallery.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cinfo.advanced.gallery.Edit.EditActivity;
import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.component.PhoneMediaControl;
import cinfo.advanced.gallery.data.GalleryPhotoAlbum;
import cinfo.advanced.gallery.data.MediaObject;

import static cinfo.advanced.gallery.activity.AlbumHost.cells;
import static cinfo.advanced.gallery.activity.AlbumHost.click;
import static cinfo.advanced.gallery.activity.AlbumHost.ext;
import static cinfo.advanced.gallery.activity.AlbumHost.host;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumsTest {

    AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh activity for each test keeps one test's fragments out of the next.
        activity = AlbumHost.start();
    }

    @After
    public void tearDown() {
        // These are the values the sort test overwrites; resetting them keeps the other tests in
        // date-descending order.
        PhoneMediaControl.orderby = "date_modified";
        PhoneMediaControl.orderby_name = " DESC";
    }

    /**
     * AlbumHost.click settles after the tap, so the started intent is queued before it is read.
     */
    void assertOpensInEditor(AbsListView grid, int position, String path) throws Exception {
        click(grid, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        // ext turns the sample path into the file path the editor is expected to receive.
        assertEquals(ext(path), intent.getStringExtra("picture"));
    }

    /** Checks the colour of the thumbnail in a cell (JPEG within a few levels), once it is loaded. */
    static void assertThumbnail(int colour, AbsListView grid, int position) throws Exception {
        ImageView image = (ImageView) grid.getChildAt(position).findViewById(R.id.media_photo_image);
        // Thumbnails arrive after the main-thread work; this polls up to 200 times, 20 ms apart
        // (about 4 seconds), idling the looper each time until a bitmap drawable is set.
        for (int i = 0; i < 200 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int pixel = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 2);
        // Each byte of the ARGB int is compared separately within 6 levels. For 0xFF43A047, shift
        // 8 expects 0xA0 (160), so that byte of the pixel may be 154 to 166; shift 24 compares
        // alpha.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(colour >>> shift & 255, pixel >>> shift & 255, 6);
        }
    }

    /**
     * Native graphics mode makes decoded bitmaps hold real pixels, which assertThumbnail needs in
     * order to read colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryAlbumShowsItsPhotosAndAPhotoOpensInTheEditor() throws Exception {
        View v = host(activity, new GalleryFragment());
        AbsListView grid = (AbsListView) v.findViewById(R.id.photo_grid);
        TextView back = (TextView) v.findViewById(R.id.album_back);
        assertEquals(Arrays.asList("Holidays 1", "Camera 2"), cells(grid));
        assertThumbnail(0xFF1E88E5, grid, 0);
        assertThumbnail(0xFF43A047, grid, 1);

        // Opening the second album puts its name in the back label and switches the grid to its
        // photos, whose cells show no text.
        click(grid, 1);
        assertEquals("< Camera", back.getText().toString());
        assertEquals(Arrays.asList("", ""), cells(grid));
        // Under the default date-descending order, position 1 in Camera is IMG_0001.jpg, the older
        // of its two photos.
        assertOpensInEditor(grid, 1, "DCIM/Camera/IMG_0001.jpg");

        // Back returns the grid to the albums and hides the label.
        back.performClick();
        AlbumHost.settle();
        assertEquals(Arrays.asList("Holidays 1", "Camera 2"), cells(grid));
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void listShowsAlbumsWithCountAndFolderAndOpensOne() throws Exception {
        View v = host(activity, new ListFragment());
        AbsListView list = (AbsListView) v.findViewById(R.id.album_list);
        // Each list cell shows the name, the count and the path of the album's top-level folder.
        assertEquals(Arrays.asList("Holidays 1 " + ext("Pictures"), "Camera 2 " + ext("DCIM")), cells(list));

        click(list, 0);
        AbsListView grid = (AbsListView) v.findViewById(R.id.photo_grid);
        // Opening an album hides the list and shows the photo grid in the same view.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(1, grid.getChildCount());
        assertOpensInEditor(grid, 0, "Pictures/Holidays/Beach.png");
    }

    @Test
    public void cameraShowsTheCameraPhotosAndAllImagesEveryPhoto() throws Exception {
        AbsListView grid = (AbsListView) host(activity, new CameraFragment()).findViewById(R.id.photo_grid);
        assertEquals(2, grid.getChildCount());
        // Newest first by default, so IMG_0002.jpg is at position 0.
        assertOpensInEditor(grid, 0, "DCIM/Camera/IMG_0002.jpg");

        grid = (AbsListView) host(activity, new AllImagesFragment()).findViewById(R.id.photo_grid);
        // All three sample photos: date-descending puts Beach.png first and IMG_0001.jpg last.
        assertEquals(3, grid.getChildCount());
        assertOpensInEditor(grid, 0, "Pictures/Holidays/Beach.png");
        assertOpensInEditor(grid, 2, "DCIM/Camera/IMG_0001.jpg");
    }

    /** Albums come in the order of their first photo; the photos by the stored column and direction. */
    @Test
    public void sortByNameAndByDateInBothDirectionsReordersAlbumsAndPhotos() {
        // Each row gives a column, a direction and the expected album names and Camera photo
        // names, printed as two lists.
        String[][] cases = {
                {"_display_name", " ASC", "[Holidays, Camera] [IMG_0001.jpg, IMG_0002.jpg]"},
                {"_display_name", " DESC", "[Camera, Holidays] [IMG_0002.jpg, IMG_0001.jpg]"},
                {"date_modified", " ASC", "[Camera, Holidays] [IMG_0001.jpg, IMG_0002.jpg]"},
                {"date_modified", " DESC", "[Holidays, Camera] [IMG_0002.jpg, IMG_0001.jpg]"}};
        // E.g. for date_modified ASC, IMG_0001.jpg is the oldest photo of all, so Camera, the
        // album it belongs to, comes first.
        for (String[] c : cases) {
            PhoneMediaControl.orderby = c[0];
            PhoneMediaControl.orderby_name = c[1];
            List<String> albums = new ArrayList<>();
            List<String> camera = new ArrayList<>();
            for (GalleryPhotoAlbum album : PhoneMediaControl.loadAlbums(activity)) {
                albums.add(album.getBucketName());
                // Only Camera's photos are collected; the other albums iterate an empty list.
                for (MediaObject photo : album.getBucketName().equals("Camera") ? album.getPhotos() : new ArrayList<MediaObject>()) {
                    camera.add(new java.io.File(photo.getPath()).getName());
                }
            }
            // The message names the sort column and direction, so a failure shows which case did
            // not match.
            assertEquals(c[0] + c[1], c[2], albums + " " + camera);
        }
    }
}
