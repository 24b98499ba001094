/*
 * Stand-in for the device's media: registers the media store stand-in (MediaStoreProvider) for
 * authority "media" and fills it with sample files written into external storage, as the device's
 * media scanner would. For tests and the start, after the application is created.
 */
package standins;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaStoreSamples {

    /** Seconds of the oldest sample; the others follow 100 s apart. */
    public static final long BASE = 1500000000L;

    /**
     * Registers the store with photos in two albums (Camera: IMG_0001.jpg, IMG_0002.jpg; Holidays:
     * Beach.png, the newest) and videos in two albums (Trips: trip_1.mp4, trip_2.mp4; Clips:
     * clip_1.mp4, the newest). The device's player also takes every sound and video the app plays.
     */
    public static MediaStoreProvider register() throws IOException {
        MediaStoreProvider provider = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        photo(file(Environment.DIRECTORY_DCIM, "Camera/IMG_0001.jpg"), 0xFFE53935, BASE + 100);
        photo(file(Environment.DIRECTORY_DCIM, "Camera/IMG_0002.jpg"), 0xFF43A047, BASE + 200);
        photo(file(Environment.DIRECTORY_PICTURES, "Holidays/Beach.png"), 0xFF1E88E5, BASE + 300);
        video(file(Environment.DIRECTORY_MOVIES, "Trips/trip_1.mp4"), BASE + 400);
        video(file(Environment.DIRECTORY_MOVIES, "Trips/trip_2.mp4"), BASE + 500);
        video(file(Environment.DIRECTORY_DCIM, "Clips/clip_1.mp4"), BASE + 600);
        return provider;
    }

    /** The file at path (album/name) in the public external folder of the given type (DCIM, ...). */
    public static File file(String type, String path) {
        File file = new File(Environment.getExternalStoragePublicDirectory(type), path);
        file.getParentFile().mkdirs();
        return file;
    }

    /** Writes a small one-colour photo (PNG or JPEG by its name) and adds its row. */
    public static File photo(File file, int color, long seconds) throws IOException {
        String name = file.getName();
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, name.endsWith(".png") ? "image/png" : "image/jpeg", seconds);
        return file;
    }

    /** Writes a tiny video file (an MP4 file-type box only) and adds its row. */
    public static File video(File file, long seconds) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // Only a file-type box with no frames, unlike a recorded video.
        out.write(new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        out.close();
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, "video/mp4", seconds);
        return file;
    }

    private static void add(Uri uri, File file, String mimeType, long seconds) {
        file.setLastModified(seconds * 1000);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // Date taken comes from the given seconds, not from the file's metadata as the device's
        // scanner reads it.
        values.put(MediaStore.Images.Media.DATE_TAKEN, seconds * 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, seconds);
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
    }
}
