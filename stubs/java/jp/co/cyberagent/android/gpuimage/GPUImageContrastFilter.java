/*
 * Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), whose served build draws
 * through OpenGL, which the host does not have. A plain CPU stand-in: contrast c stretches each
 * channel about the middle grey, (x - 0.5) * c + 0.5.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageContrastFilter extends GPUImageFilter {

    private final float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    ColorMatrix colorMatrix() {
        return scale(contrast, contrast, contrast, 127.5f * (1 - contrast));
    }
}
