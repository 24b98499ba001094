/*
 * Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), whose served build draws
 * through OpenGL, which the host does not have. A plain CPU stand-in: the picture goes through the
 * filter set last and comes back as a new bitmap.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    private GPUImageFilter filter = new GPUImageFilter();

    /**
     * This never throws, unlike GPUImage on a device without OpenGL ES 2.0.
     */
    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return filter.apply(bitmap);
    }
}
