/*
 * Shows short toasts centred on screen with zero offsets. Each toast uses the application instance
 * as its context, so callers need no Context. One overload takes text and the other takes a string
 * resource id.
 */
package cinfo.advanced.gallery.HidePhoto.utils;

import android.view.Gravity;
import android.widget.Toast;

import cinfo.advanced.gallery.ApplicationOwnGallery;

public class ToastUtils {

    public static void showToast(CharSequence message) {
        Toast mToast = Toast.makeText(ApplicationOwnGallery.getInstance(), message, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showToast(int rId) {
        Toast mToast = Toast.makeText(ApplicationOwnGallery.getInstance(), rId, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
