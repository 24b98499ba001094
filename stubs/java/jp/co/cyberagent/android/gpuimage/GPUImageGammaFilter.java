/*
 * Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), whose served build draws
 * through OpenGL, which the host does not have. A plain CPU stand-in: gamma g raises each channel
 * (0..1) to the power g.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGammaFilter extends GPUImageFilter {

    private final float gamma;

    public GPUImageGammaFilter(float gamma) {
        this.gamma = gamma;
    }

    @Override
    void filterPixels(int[] in, int[] out, int w, int h) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = channel(255 * (float) Math.pow(i / 255.0, gamma));
        }
        for (int i = 0; i < in.length; i++) {
            int p = in[i];
            out[i] = (p & 0xff000000) | table[(p >> 16) & 0xff] << 16 | table[(p >> 8) & 0xff] << 8 | table[p & 0xff];
        }
    }
}
