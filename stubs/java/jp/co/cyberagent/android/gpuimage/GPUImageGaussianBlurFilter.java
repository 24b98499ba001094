/*
 * Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), whose served build draws
 * through OpenGL, which the host does not have. A plain CPU stand-in: a separable Gaussian blur
 * (sigma 2 px).
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Blurs with a fixed 9-tap kernel, exp(-i²/8) normalised, across then down, repeating edge pixels;
 * unlike the library's filter, this stub takes no blur size.
 */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {

    private static final int RADIUS = 4;

    @Override
    void filterPixels(int[] in, int[] out, int w, int h) {
        float[] kernel = new float[2 * RADIUS + 1];
        float sum = 0;
        for (int i = -RADIUS; i <= RADIUS; i++) {
            kernel[i + RADIUS] = (float) Math.exp(-i * i / 8.0);
            sum += kernel[i + RADIUS];
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        int[] pass = new int[in.length];
        blur(in, pass, w, h, kernel, 1, 0);
        blur(pass, out, w, h, kernel, 0, 1);
    }

    private static void blur(int[] in, int[] out, int w, int h, float[] kernel, int dx, int dy) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float r = 0, g = 0, b = 0;
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    int sx = Math.max(0, Math.min(w - 1, x + k * dx));
                    int sy = Math.max(0, Math.min(h - 1, y + k * dy));
                    int p = in[sy * w + sx];
                    float f = kernel[k + RADIUS];
                    r += f * ((p >> 16) & 0xff);
                    g += f * ((p >> 8) & 0xff);
                    b += f * (p & 0xff);
                }
                out[y * w + x] = (in[y * w + x] & 0xff000000) | channel(r) << 16 | channel(g) << 8 | channel(b);
            }
        }
    }
}
