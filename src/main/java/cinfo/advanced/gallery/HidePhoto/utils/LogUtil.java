/*
 * Info, debug and error logging methods take a tag and message, but their bodies are empty.
 */
package cinfo.advanced.gallery.HidePhoto.utils;

public class LogUtil {

    public static void i(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }
}
