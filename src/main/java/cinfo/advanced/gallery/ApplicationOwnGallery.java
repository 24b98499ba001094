package cinfo.advanced.gallery;

import android.app.Application;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * The application: keeps its own instance for callers without a context, and the display size
 * and density for sizing grid cells.
 */
public class ApplicationOwnGallery extends Application {

    private static ApplicationOwnGallery instance;

    public static Point displaySize = new Point();
    /**
     * Stays 1 until onCreate reads the real density, so dp returns its input unchanged before
     * then.
     */
    public static float density = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        density = getResources().getDisplayMetrics().density;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getSize(displaySize);
    }

    public static ApplicationOwnGallery getInstance() {
        return instance;
    }

    /**
     * Converts dp to pixels, rounding up so a small size never becomes 0: at density 1.5, dp(3) is
     * ceil(4.5) = 5.
     */
    public static int dp(float value) {
        return (int) Math.ceil(density * value);
    }
}
