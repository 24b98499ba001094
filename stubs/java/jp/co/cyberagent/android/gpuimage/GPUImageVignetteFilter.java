/*
 * Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), whose served build draws
 * through OpenGL, which the host does not have. A plain CPU stand-in: pixels fade into the vignette
 * colour (0..1 per channel) from start to end distance off the centre (in 0..1 picture units).
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {

    private final PointF center;
    private final float[] color;
    private final float start, end;

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    void filterPixels(int[] in, int[] out, int w, int h) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = in[y * w + x];
                float d = (float) Math.hypot((x + 0.5f) / w - center.x, (y + 0.5f) / h - center.y);
                float t = Math.max(0, Math.min(1, (d - start) / (end - start)));
                float f = t * t * (3 - 2 * t);
                out[y * w + x] = (p & 0xff000000)
                        | channel(((p >> 16) & 0xff) * (1 - f) + 255 * color[0] * f) << 16
                        | channel(((p >> 8) & 0xff) * (1 - f) + 255 * color[1] * f) << 8
                        | channel((p & 0xff) * (1 - f) + 255 * color[2] * f);
            }
        }
    }
}
