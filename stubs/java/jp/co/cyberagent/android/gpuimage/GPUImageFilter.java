/*
 * Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), whose served build draws
 * through OpenGL, which the host does not have. A plain CPU stand-in: the base filter leaves the
 * picture as it is; a filter that is a colour matrix gives one, the others work on the pixels.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class GPUImageFilter {

    /** The filter as a colour matrix, or null when it is not one. */
    ColorMatrix colorMatrix() {
        return null;
    }

    /** Fills out from the w x h ARGB pixels in. */
    void filterPixels(int[] in, int[] out, int w, int h) {
        System.arraycopy(in, 0, out, 0, in.length);
    }

    Bitmap apply(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = colorMatrix();
        if (matrix != null) {
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(result).drawBitmap(source, 0, 0, paint);
        } else {
            int[] in = new int[w * h];
            int[] out = new int[w * h];
            source.getPixels(in, 0, w, 0, 0, w, h);
            filterPixels(in, out, w, h);
            result.setPixels(out, 0, w, 0, 0, w, h);
        }
        return result;
    }

    /** A colour matrix that scales red, green and blue and adds offset (0..255) to each. */
    static ColorMatrix scale(float r, float g, float b, float offset) {
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0});
    }

    static int channel(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    static float luminance(int argb) {
        return (0.2125f * ((argb >> 16) & 0xff) + 0.7154f * ((argb >> 8) & 0xff) + 0.0721f * (argb & 0xff)) / 255f;
    }
}
