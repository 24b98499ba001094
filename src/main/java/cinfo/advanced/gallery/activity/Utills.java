/*
 * Holds app-wide constants (preference file and key names, folder paths under external storage),
 * the screen size cached in static fields, and a date reformatting helper. getScreenResolution
 * must run before getWidth or getHeight; until it does, both fields are 0 and every computed size
 * is 0.
 */
package cinfo.advanced.gallery.activity;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Utills {

    public static final String LOGIN_PREFERENCE = "photogallerydata";
    public static final String LOGIN_PREFERENCE_KEY_QUESTIONS = "securityquestion";
    public static final String LOGIN_PREFERENCE_KEY_ANSWER = "securityanswer";
    public static final String PASSWORD = "passwordpin";
    /**
     * Both folder paths are built once, when the class loads, from the external storage directory;
     * the leading dot makes each a hidden directory by Unix convention.
     */
    public static String SDCARD_PATH = Environment.getExternalStorageDirectory()
            + File.separator + ".PhotoGallery1/";
    public static String SDCARD_PATH_OLD = Environment.getExternalStorageDirectory()
            + File.separator + ".BestGALLERY123/";
    /**
     * Both stay 0 until getScreenResolution fills them from the display metrics.
     */
    public static int Width = 0, Hieght = 0;

    /**
     * One shared mutable list for the whole process, since it is static and created at class load.
     */
    public static ArrayList<String> MovePathList = new ArrayList<>();
    public static String COUNT = "colunter";

    public static String ACTULPHOTOSPATHLIST = "actualphotospathlist";
    public static String ACTULVIDEOSPATHLIST = "actualvideospathlist";
    public static String ISSECURITYQUESTTIONSET = "issecurityquestionset";
    public static String ISAPPURCHASED = "isapppurchased";
    public static String EARN_COIN = "earncoin";
    public static String RESPONSE_APPPURCHASE = "apppurchaseresponse";
    public static String APP_PURCHASEICON_PATH = Environment.getExternalStorageDirectory() + "/img_purchase";

    /**
     * Multiplies in float and then truncates, e.g. Width 1080 at 50 gives 1080 * 50 / 100 = 540.
     */
    public static int getWidth(float purcentage) {
        return (int) (Width * purcentage / 100);
    }

    /**
     * Same as getWidth but on the cached height, e.g. 1920 at 25 gives 480.
     */
    public static int getHeight(float purcentage) {
        return (int) (Hieght * purcentage / 100);
    }

    /**
     * Reads the default display's metrics and overwrites the static Width and Hieght that getWidth
     * and getHeight scale.
     */
    public static void getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        Width = outMetrics.widthPixels;
        Hieght = outMetrics.heightPixels;
        Log.e("=>Device Width=>", Width + "=> Device Hieght=>" + Hieght);
    }

    /**
     * Expects Date.toString() style text (English day and month names) and returns it as
     * MM-dd-yyyy; text that does not parse is returned unchanged.
     */
    public static String convertTimeFromUnixTimeStamp(String timestamp) {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("EE MMM dd HH:mm:ss zz yyy", Locale.ENGLISH);

        Date date = null;
        try {
            date = sdf.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
            return timestamp;
        }


        // The output pattern uses the default locale and time zone, so the day shown follows the
        // device zone and not the zone written in the input.
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd-yyyy");
        return sdf2.format(date);
    }
}
