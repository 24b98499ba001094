/*
 * Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), whose served build draws
 * through OpenGL, which the host does not have. A plain CPU stand-in: white paper with black
 * hatch lines, denser where the picture is darker (spacing 3% and line width 0.3% of the width).
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageCrosshatchFilter extends GPUImageFilter {

    @Override
    void filterPixels(int[] in, int[] out, int w, int h) {
        int spacing = Math.max(2, Math.round(0.03f * w));
        int line = Math.max(1, Math.round(0.003f * w));
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = in[y * w + x];
                float lum = luminance(p);
                boolean black = lum < 1.0f && Math.floorMod(x + y, spacing) < line
                        || lum < 0.75f && Math.floorMod(x - y, spacing) < line
                        || lum < 0.5f && Math.floorMod(x + y - spacing / 2, spacing) < line
                        || lum < 0.3f && Math.floorMod(x - y - spacing / 2, spacing) < line;
                out[y * w + x] = (p & 0xff000000) | (black ? 0 : 0xffffff);
            }
        }
    }
}
