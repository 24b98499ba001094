/*
 * Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), whose served build draws
 * through OpenGL, which the host does not have. A plain CPU stand-in: each pixel takes the nearest
 * of the CGA colours black, cyan, magenta and white.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageCGAColorspaceFilter extends GPUImageFilter {

    private static final int[] PALETTE = {0x000000, 0x00ffff, 0xff00ff, 0xffffff};

    @Override
    void filterPixels(int[] in, int[] out, int w, int h) {
        for (int i = 0; i < in.length; i++) {
            int p = in[i];
            int best = 0;
            long bestDistance = Long.MAX_VALUE;
            for (int c : PALETTE) {
                long dr = ((p >> 16) & 0xff) - ((c >> 16) & 0xff);
                long dg = ((p >> 8) & 0xff) - ((c >> 8) & 0xff);
                long db = (p & 0xff) - (c & 0xff);
                long distance = dr * dr + dg * dg + db * db;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = c;
                }
            }
            out[i] = (p & 0xff000000) | best;
        }
    }
}
