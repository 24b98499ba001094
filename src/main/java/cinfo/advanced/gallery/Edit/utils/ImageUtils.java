package cinfo.advanced.gallery.Edit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cinfo.advanced.gallery.ApplicationOwnGallery;

/**
 * Decodes the editor's picture from its path, scaled down by powers of two until neither side is
 * longer than the screen's longer side.
 */
public class ImageUtils {
    private static ImageUtils instant;

    public static ImageUtils getInstant() {
        if (instant == null) {
            instant = new ImageUtils();
        }
        return instant;
    }

    public Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxSide = Math.max(ApplicationOwnGallery.displaySize.x, ApplicationOwnGallery.displaySize.y);
        int sampleSize = 1;
        // Halves until both sides fit the longer screen side. Example: a 4000x3000 photo on a
        // 1080x1920 screen gives maxSide 1920; 4000/2 = 2000 is still too long, 4000/4 = 1000
        // fits, so sampleSize is 4.
        while (options.outWidth / sampleSize > maxSide || options.outHeight / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
