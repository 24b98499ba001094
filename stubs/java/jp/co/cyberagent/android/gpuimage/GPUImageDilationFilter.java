/*
 * Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), whose served build draws
 * through OpenGL, which the host does not have. A plain CPU stand-in: each channel takes the
 * largest value within the radius.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDilationFilter extends GPUImageFilter {

    private final int radius;

    public GPUImageDilationFilter(int radius) {
        this.radius = radius;
    }

    @Override
    void filterPixels(int[] in, int[] out, int w, int h) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0;
                for (int sy = Math.max(0, y - radius); sy <= Math.min(h - 1, y + radius); sy++) {
                    for (int sx = Math.max(0, x - radius); sx <= Math.min(w - 1, x + radius); sx++) {
                        int p = in[sy * w + sx];
                        r = Math.max(r, (p >> 16) & 0xff);
                        g = Math.max(g, (p >> 8) & 0xff);
                        b = Math.max(b, p & 0xff);
                    }
                }
                // Each channel dilates on its own and alpha is kept, while GPUImage spreads the
                // red maximum as opaque grey.
                out[y * w + x] = (in[y * w + x] & 0xff000000) | r << 16 | g << 8 | b;
            }
        }
    }
}
