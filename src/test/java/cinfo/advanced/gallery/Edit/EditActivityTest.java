/*
 * Robolectric tests that drive EditActivity by clicking its views, idling the main looper, and
 * then reading pixels from the HomeFragment's image view. The setup writes a generated PNG to
 * external storage and opens the editor with that file's path in the "picture" extra. Each helper
 * that clicks, picks a list row or presses a dialog button idles the looper for one second, so
 * work the activity posts has run before any assertion. The open methods reassign the shared
 * activity and controller fields, so later helpers act on the newest editor. Expected colours come
 * from the picture's coordinate encoding, or from blend over a texture sampled at the same
 * relative spot, with a tolerance that absorbs rounding.
 */
package cinfo.advanced.gallery.Edit;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cinfo.advanced.gallery.Edit.fragments.FlipFragment;
import cinfo.advanced.gallery.Edit.fragments.FrameFragment;
import cinfo.advanced.gallery.Edit.fragments.HomeFragment;
import cinfo.advanced.gallery.Edit.fragments.OverlayFragment;
import cinfo.advanced.gallery.Edit.fragments.VintageFragment;
import cinfo.advanced.gallery.R;

import standins.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes drawing, compressing and getPixel work on real pixel data, which the
 * colour checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * The unedited source; tests compare results against its pixels, and crop and texture offsets
     * are computed from its 200x160 size.
     */
    private Bitmap picture;
    private EditActivity activity;
    private ActivityController<EditActivity> controller;

    /** A 200x160 picture whose pixels tell where they are: blue = x + 30, green = y + 40, red by half. */
    @Before
    public void openThePictureInTheEditor() throws Exception {
        picture = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 200; x++) {
                // Example: (100, 80) becomes rgb(60, 120, 130) and (30, 30) becomes rgb(200, 70,
                // 60); green stays within 40..199 and blue within 30..229, so no channel reaches
                // 255 before an edit.
                picture.setPixel(x, y, Color.rgb(x < 100 ? 200 : 60, y + 40, x + 30));
            }
        }
        activity = open(picture);
    }

    /**
     * PNG is lossless and ignores the quality argument, so sameAs against the source bitmap still
     * holds after loading; each call overwrites the same DCIM/picture.png file.
     */
    private EditActivity open(Bitmap bitmap) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/picture.png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return open(file.getPath());
    }

    /**
     * setup() runs create, start and resume; the controller is replaced so that later
     * saveInstanceState and recreate calls act on this activity.
     */
    private EditActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("picture", path);
        controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private void idle() {
        // Advances the paused looper's clock by one second and runs every task due by then,
        // including delayed posts within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The scroll comes first because findViewHolderForAdapterPosition returns null for a row that
     * is not laid out, which would throw here; the click goes to the row's recycleImage child, not
     * to the row view.
     */
    private void clickRow(int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.recycleImage).performClick();
        idle();
    }

    /**
     * A 30-pixel horizontal drag in the tile's own coordinates, from (50, 100) to (80, 100); all
     * three events share one down time, as one gesture requires.
     */
    private void drag(View tile) {
        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 100, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 80, 100, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 80, 100, 0));
    }

    /**
     * Expects the latest dialog to be a support AlertDialog; BUTTON_POSITIVE or BUTTON_NEGATIVE
     * selects the button.
     */
    private void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /**
     * Throws ClassCastException unless the view is an ImageView whose drawable is a
     * BitmapDrawable.
     */
    private static Bitmap bitmapOf(View imageView) {
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    /**
     * Reads the current edited picture; it only works while HomeFragment is in the container, that
     * is after an apply or a discard.
     */
    private Bitmap home() {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return bitmapOf(home.imageView);
    }

    /**
     * Compares red, green and blue within the tolerance and ignores alpha; the message shows both
     * colours in hex.
     */
    private static void assertColor(int expected, int actual, int tolerance) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertEquals(message, Color.red(expected), Color.red(actual), tolerance);
        assertEquals(message, Color.green(expected), Color.green(actual), tolerance);
        assertEquals(message, Color.blue(expected), Color.blue(actual), tolerance);
    }

    /**
     * Per-channel mix rounded to the nearest integer, e.g. red 100 over red 200 at alpha 0.6 gives
     * 60 + 80 = 140.
     */
    private static int blend(int top, int bottom, float alpha) {
        return Color.rgb(Math.round(Color.red(top) * alpha + Color.red(bottom) * (1 - alpha)),
                Math.round(Color.green(top) * alpha + Color.green(bottom) * (1 - alpha)),
                Math.round(Color.blue(top) * alpha + Color.blue(bottom) * (1 - alpha)));
    }

    private int texture(int drawable, int x, int y) {
        Bitmap texture = BitmapFactory.decodeResource(activity.getResources(), drawable);
        // Scales the picture coordinate to the texture's size with floor division, e.g. x 100 on a
        // 400-pixel-wide texture samples column 200.
        return texture.getPixel(x * texture.getWidth() / 200, y * texture.getHeight() / 160);
    }

    @Test
    public void cropCutsTheLargestCentredFrameOfEachMode() {
        click(R.id.btn_crop);
        com.isseiaoki.simplecropview.CropImageView cropView =
                (com.isseiaoki.simplecropview.CropImageView) activity.findViewById(R.id.cropImageView);
        // Each row is {button, x, y, width, height} of the largest centred rectangle of that ratio
        // inside 200x160: 3:4 keeps height 160 and width 120 at x (200 - 120) / 2 = 40, and 16:9
        // keeps width 200 and height 112 (from 112.5) at y 24.
        int[][] modes = {{R.id.buttonFitImage, 0, 0, 200, 160}, {R.id.buttonFree, 0, 0, 200, 160},
                {R.id.button1_1, 20, 0, 160, 160}, {R.id.button3_4, 40, 0, 120, 160},
                {R.id.button4_3, 0, 5, 200, 150}, {R.id.button16_9, 0, 24, 200, 112},
                {R.id.button9_16, 55, 0, 90, 160}};
        for (int[] mode : modes) {
            click(mode[0]);
            assertTrue(activity.findViewById(mode[0]).isSelected());
            Bitmap cropped = cropView.getCroppedBitmap();
            assertEquals(mode[3], cropped.getWidth());
            assertEquals(mode[4], cropped.getHeight());
            // The crop's top-left pixel must equal the source pixel at the expected offset.
            assertEquals(picture.getPixel(mode[1], mode[2]), cropped.getPixel(0, 0));
        }
        // The last mode selected is 9:16, so the applied picture is 90 wide, and its column 89
        // maps to source column 55 + 89 = 144.
        click(R.id.apply);
        assertEquals(90, home().getWidth());
        assertEquals(picture.getPixel(55 + 89, 159), home().getPixel(89, 159));
    }

    @Test
    public void effectsFilterThePictureAndTheBarSetsTheirStrength() {
        click(R.id.btn_effect);
        clickRow(R.id.recyclerview, 4);
        // Row 4 is expected to give grey, with all three channels within 1 of each other.
        int gray = bitmapOf(activity.findViewById(R.id.image)).getPixel(10, 10);
        assertEquals(Color.red(gray), Color.green(gray), 1);
        assertEquals(Color.green(gray), Color.blue(gray), 1);

        // Contrast 2, then 2 + 16 / 8 = 4 through the bar: (v - 127.5) * c + 127.5.
        clickRow(R.id.recyclerview, 1);
        // At (100, 80) the source is rgb(60, 120, 130); with contrast 2 this gives red -7.5
        // clamped to 0, green 112.5 rounded to 112 and blue 132.5 rounded to 132.
        assertColor(Color.rgb(0, 112, 132), bitmapOf(activity.findViewById(R.id.image)).getPixel(100, 80), 2);
        SeekBar bar = (SeekBar) activity.findViewById(R.id.seekBar);
        bar.setProgress(16);
        // setProgress from code does not call onStopTrackingTouch, so the listener is called
        // directly to make the new strength take effect.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        click(R.id.apply);
        // With contrast 4, green is 97.5 and blue 137.5; at (150, 150), source green 190 and blue
        // 180 both exceed 255 and clamp to it.
        assertColor(Color.rgb(0, 97, 137), home().getPixel(100, 80), 2);
        assertColor(Color.rgb(0, 255, 255), home().getPixel(150, 150), 2);
    }

    @Test
    public void vintageOverlayAndFrameBlendAtTheOpacityBarValue() {
        click(R.id.btn_vintage);
        // Here the bar is set without onStopTrackingTouch, so the expected colour assumes the
        // opacity is read when apply is pressed.
        clickRow(R.id.recyclerview, 1);
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(60);
        click(R.id.apply);
        assertColor(blend(texture(R.drawable.v1, 30, 30), picture.getPixel(30, 30), 0.6f), home().getPixel(30, 30), 3);
        // Each later tool works on the previous result, so the expected colours use the prior home
        // bitmap as the bottom layer.
        Bitmap vintage = home();

        click(R.id.btn_overlay);
        clickRow(R.id.recyclerview, 0);
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(45);
        click(R.id.apply);
        assertColor(blend(texture(R.drawable.oo1, 100, 80), vintage.getPixel(100, 80), 0.45f), home().getPixel(100, 80), 3);
        // The overlay must leave the corner pixel untouched.
        assertEquals(vintage.getPixel(1, 1), home().getPixel(1, 1));
        Bitmap overlay = home();

        click(R.id.btn_frame);
        clickRow(R.id.recyclerview, 0);
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(50);
        click(R.id.apply);
        assertColor(blend(texture(R.drawable.fb1i, 100, 5), overlay.getPixel(100, 5), 0.5f), home().getPixel(100, 5), 3);
        // The frame must leave the centre pixel untouched.
        assertEquals(overlay.getPixel(100, 80), home().getPixel(100, 80));
    }

    @Test
    public void texturesAsLargeAsThePictureAreBlendedToo() throws Exception {
        // A 48x48 corner of the source, so the textures here are at least as large as the picture.
        activity = open(Bitmap.createBitmap(picture, 0, 0, 48, 48));
        int[][] tools = {{R.id.btn_vintage, 1, R.drawable.v1}, {R.id.btn_overlay, 0, R.drawable.oo1},
                {R.id.btn_frame, 0, R.drawable.fb1i}};
        for (int[] tool : tools) {
            Bitmap before = home();
            click(tool[0]);
            clickRow(R.id.recyclerview, tool[1]);
            ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(50);
            click(R.id.apply);
            // The expected top colour is read from the decoded drawable at (24, 1) directly,
            // without the 200x160 scaling that texture() applies.
            int top = BitmapFactory.decodeResource(activity.getResources(), tool[2]).getPixel(24, 1);
            assertColor(blend(top, before.getPixel(24, 1), 0.5f), home().getPixel(24, 1), 3);
        }
    }

    @Test
    public void overlayOpacityStaysWhenTheListScrolls() {
        click(R.id.btn_overlay);
        clickRow(R.id.recyclerview, 0);
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(45);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // Scrolling binds other rows; the apply must still blend at the 0.45 opacity set before
        // the scroll.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        click(R.id.apply);
        assertColor(blend(texture(R.drawable.oo1, 100, 80), picture.getPixel(100, 80), 0.45f), home().getPixel(100, 80), 3);
    }

    @Test
    public void applyWithNothingToApplyStaysOnTheTool() {
        // These selections are static fields, so they are cleared first to make every tool start
        // with nothing chosen.
        VintageFragment.vintage = null;
        OverlayFragment.overlay = null;
        FrameFragment.frame = null;
        for (int tool : new int[]{R.id.btn_vintage, R.id.btn_overlay, R.id.btn_frame}) {
            click(tool);
            click(R.id.apply);
            click(R.id.discard);
        }
        assertTrue(picture.sameAs(home()));

        // No file exists at this path; applying a flip must then keep FlipFragment in the
        // container.
        activity = open(new File(Environment.getExternalStorageDirectory(), "DCIM/none.png").getPath());
        click(R.id.btn_orientation);
        click(R.id.apply);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FlipFragment);
    }

    @Test
    public void leavingCropBeforeItsApplyRunsKeepsThePicture() {
        click(R.id.btn_crop);
        // Apply and discard are both pressed before the looper idles, so discard acts while the
        // crop's apply work is still pending.
        activity.findViewById(R.id.apply).performClick();
        activity.findViewById(R.id.discard).performClick();
        idle();
        assertTrue(picture.sameAs(home()));
    }

    @Test
    public void theSavedStateHoldsNoPictureAndRotationKeepsTheEdit() {
        click(R.id.btn_crop);
        click(R.id.button1_1);
        click(R.id.apply);
        click(R.id.btn_border);
        click(R.id.apply);
        Bitmap edited = home();
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The parcelled state must be smaller than the raw pixels, 200 * 160 * 4 = 128000 bytes,
        // so the bitmap cannot be inside it.
        assertTrue(parcel.dataSize() + " bytes", parcel.dataSize() < picture.getByteCount());
        parcel.recycle();

        controller.start().resume();
        activity = controller.recreate().get();
        idle();
        // The recreated activity must show the edited picture, and opening and discarding a tool
        // must keep it.
        assertTrue(edited.sameAs(home()));
        click(R.id.btn_orientation);
        click(R.id.discard);
        assertTrue(edited.sameAs(home()));
    }

    @Test
    public void borderTakesTheColourChosenInThePicker() {
        click(R.id.btn_border);
        click(R.id.btn_ibc);
        ViewGroup custom = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom);
        // The first swatch sits two ViewGroups below the dialog's custom view; the test expects it
        // to be red.
        ViewGroup palette = (ViewGroup) ((ViewGroup) custom.getChildAt(0)).getChildAt(0);
        ((ViewGroup) palette.getChildAt(0)).getChildAt(0).performClick();
        dialogButton(AlertDialog.BUTTON_POSITIVE);

        Bitmap bordered = bitmapOf(activity.findViewById(R.id.image));
        // The border adds 10 pixels on each side, so 200 becomes 220 and picture (100, 80) shows
        // at (110, 90).
        assertEquals(220, bordered.getWidth());
        assertColor(Color.RED, bordered.getPixel(3, 90), 0);
        assertColor(picture.getPixel(100, 80), bordered.getPixel(110, 90), 17);

        click(R.id.apply);
        Bitmap result = home();
        // After apply, the test expects white in the two left columns and red at column 8.
        assertColor(Color.WHITE, result.getPixel(2, result.getHeight() / 2), 0);
        assertColor(Color.RED, result.getPixel(8, result.getHeight() / 2), 0);
    }

    @Test
    public void mirrorKeepsBothHalvesMirroredWhileOneIsDragged() {
        click(R.id.btn_mirror);
        ViewGroup tiles = (ViewGroup) activity.findViewById(R.id.img_rel);
        // The tiles are rendered before the drag to record where the picture sat.
        Bitmap before = Bitmap.createBitmap(tiles.getWidth(), tiles.getHeight(), Bitmap.Config.ARGB_8888);
        tiles.draw(new Canvas(before));

        drag(tiles.getChildAt(0));
        click(R.id.apply);

        Bitmap result = home();
        int w = result.getWidth();
        assertEquals(before.getWidth(), w);
        // Every seventh column of row 40 must equal its mirror column across the centre.
        for (int x = 0; x < w / 2; x += 7) {
            assertColor(result.getPixel(x, 40), result.getPixel(w - 1 - x, 40), 2);
        }
        // Blue encodes the source column, so a blue lower by more than 10 at column 0 shows the
        // drag moved the picture inside the tile.
        assertTrue(Color.blue(result.getPixel(0, 40)) < Color.blue(before.getPixel(0, 40)) - 10);
    }

    @Test
    public void mirrorPreset25KeepsItsFourTilesMirroredWhileOneIsDragged() {
        click(R.id.btn_mirror);
        clickRow(R.id.recycle, 25);
        drag(((ViewGroup) activity.findViewById(R.id.img_rel)).getChildAt(0));
        click(R.id.apply);

        Bitmap result = home();
        int w = result.getWidth();
        int h = result.getHeight();
        for (int x = 0; x < w / 2; x += 7) {
            // Rows h/4 and 3h/4 must match each other directly and also as a left-right mirror.
            assertColor(result.getPixel(x, h / 4), result.getPixel(x, 3 * h / 4), 2);
            assertColor(result.getPixel(x, h / 4), result.getPixel(w - 1 - x, 3 * h / 4), 2);
        }
    }

    @Test
    public void flipMirrorsAndRotateTurnsTheOriginal() {
        click(R.id.btn_orientation);
        click(R.id.f_hor);
        // After the horizontal flip the top-left pixel is the source's top-right.
        assertEquals(picture.getPixel(199, 0), bitmapOf(activity.findViewById(R.id.image)).getPixel(0, 0));
        click(R.id.f_ver);
        // The vertical flip is checked against the unflipped source: its bottom-left shows at the
        // top-left.
        assertEquals(picture.getPixel(0, 159), bitmapOf(activity.findViewById(R.id.image)).getPixel(0, 0));
        click(R.id.buttonRotateRight);
        click(R.id.apply);
        assertEquals(160, home().getWidth());
        assertEquals(200, home().getHeight());
        // The corners expected are those of the original picture turned clockwise: source (x, y)
        // goes to (159 - y, x), so (0, 159) lands at (0, 0) and (199, 0) at (159, 199).
        assertEquals(picture.getPixel(0, 159), home().getPixel(0, 0));
        assertEquals(picture.getPixel(199, 0), home().getPixel(159, 199));
    }

    @Test
    public void discardKeepsResetRestoresAndApplySavesThePng() {
        click(R.id.btn_orientation);
        click(R.id.f_hor);
        click(R.id.apply);
        click(R.id.btn_effect);
        clickRow(R.id.recyclerview, 4);
        // Discarding the effect keeps the flip applied earlier.
        click(R.id.discard);
        assertEquals(picture.getPixel(199, 0), home().getPixel(0, 0));

        // Discard on the home screen opens a dialog; its negative button must leave the activity
        // open.
        click(R.id.discard);
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        click(R.id.btn_reset);
        // The reset dialog's positive button returns to the source picture even after the applied
        // flip.
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(picture.sameAs(home()));

        // The device's media store; Robolectric's own refuses the _data column the app writes.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        click(R.id.apply);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PicEditor/Images").listFiles();
        // Exactly one PNG is written under PicEditor/Images, with the same pixels as the picture.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertTrue(picture.sameAs(BitmapFactory.decodeFile(saved[0].getPath())));
        // The saved file's absolute path must appear once in the _data column of the media store.
        Cursor row = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.MediaColumns.DATA + "=?", new String[]{saved[0].getAbsolutePath()}, null);
        assertEquals(1, row.getCount());
        row.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPictureLargerThanTheScreenIsScaledDown() throws Exception {
        activity = open(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888));
        // The longest display side is the bound the scaled width is checked against.
        int longest = Math.max(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        assertTrue(home().getWidth() <= longest);
        assertTrue(home().getWidth() > longest / 2);
        // A 2000x1000 picture must keep its exact 2:1 ratio after scaling.
        assertEquals(home().getWidth(), 2 * home().getHeight());
    }
}
