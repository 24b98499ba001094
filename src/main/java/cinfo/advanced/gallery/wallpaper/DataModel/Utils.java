package cinfo.advanced.gallery.wallpaper.DataModel;

import android.content.Context;

import cinfo.advanced.gallery.activity.Constant;

public class Utils {

    private Context _context;

    public Utils(Context context) {
        this._context = context;
    }

    /**
     * Checks the connection and, without one, shows the no-internet dialog (Constant).
     */
    public boolean isInternetConnected(Context ctx) {
        // This checks the context it is passed, not the one stored above.
        return Constant.isInternetConnected(ctx);
    }
}
