/*
 * Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), whose served build draws
 * through OpenGL, which the host does not have. A plain CPU stand-in: the 4x4 matrix (row-major,
 * on red, green, blue, alpha) blended with the unchanged picture by intensity.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageColorMatrixFilter extends GPUImageFilter {

    private final float intensity;
    private final float[] matrix;

    public GPUImageColorMatrixFilter(float intensity, float[] colorMatrix) {
        this.intensity = intensity;
        this.matrix = colorMatrix;
    }

    @Override
    ColorMatrix colorMatrix() {
        float[] m = new float[20];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                m[row * 5 + col] = intensity * matrix[row * 4 + col] + (row == col ? 1 - intensity : 0);
            }
        }
        return new ColorMatrix(m);
    }
}
