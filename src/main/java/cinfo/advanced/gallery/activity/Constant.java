/*
 * Provides app-wide static helpers: a connectivity check that shows a custom dialog when the
 * device is offline, and pairs of setters and getters that each keep one setting in
 * SharedPreferences. Each pair uses its own private preferences file, named by the constant
 * declared just above it. Because of this, the same key string ("password" or
 * "setApplicationLockvalue") is reused across pairs without one value overwriting another. Setters
 * commit with apply(), which updates the in-memory copy at once and writes to disk in the
 * background, so a getter called right afterwards already sees the new value. Most getters wrap
 * the read in a try block and return their starting local value if it throws.
 */
package cinfo.advanced.gallery.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cinfo.advanced.gallery.R;

public class Constant {

    /**
     * A process-wide value shared through a static field. Unlike the color stored by setapi_key,
     * it is not persisted, so it starts again at 0 whenever the process restarts.
     */
    public static int currentBackgroundColor = 0;

    /**
     * Font asset file names kept as public, non-final statics, so reassigning one changes what
     * every reader of the field sees from then on.
     */
    public static String FONT_NAME = "GOTHAM-PRO-REGULAR-59672299620DD_20170825_121950607.OTF";
    public static String FONT_NAME1 = "AlexBrush-Regular.ttf";

    /**
     * Returns false and shows the "No internet connection" dialog when there is no active network
     * or the active network is not connected yet.
     */
    public static boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        // The null test must come first: the || short-circuits, so isConnected is never called on
        // a null NetworkInfo.
        if (networkInfo == null || !networkInfo.isConnected()) {
            // The dialog is shown here before false is returned, so a caller that gets false does
            // not have to show its own message.
            showAlertDialogForInternet(ctx, "No internet connection",
                    "You do not have internet connection, connect and try");
            return false;
        }
        return true;
    }

    /**
     * Builds and shows a one-button dialog from custom_dialog_one. The button is relabelled Ok,
     * and its only action is to dismiss the dialog.
     */
    public static void showAlertDialogForInternet(Context contxt, String title,
                                                  String message) {
        try {
            final Dialog introDialog = new Dialog(contxt);
            // FEATURE_NO_TITLE has to be requested before setContentView; Android throws if a
            // window feature is requested after the content is added.
            introDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            introDialog.setContentView(R.layout.custom_dialog_one);
            // With both cancel paths turned off, Back presses and taps outside do nothing, so the
            // Ok button is the only way to close the dialog.
            introDialog.setCancelable(false);
            introDialog.setCanceledOnTouchOutside(false);
            Window window = introDialog.getWindow();
            // The transparent window background hides the default dialog frame, so only the
            // layout's own background is visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            TextView textviewTitle = (TextView) window
                    .findViewById(R.id.textviewTitle);
            TextView textviewMessage = (TextView) window
                    .findViewById(R.id.textviewMessage);
            Button buttonAccept = (Button) window
                    .findViewById(R.id.buttonAccept);
            buttonAccept.setText("Ok");
            // trim() strips leading and trailing whitespace. A null title or message throws at
            // this point, the catch below logs it, and no dialog appears.
            textviewTitle.setText(title.trim());
            textviewMessage.setText(message.trim());
            buttonAccept.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    introDialog.dismiss();

                }
            });
            // Any exception while building or showing the dialog is caught below and logged, and
            // the method then returns with nothing shown.
            introDialog.show();

        }
        catch (Exception e) {
            Log.e("error-->>", e.getMessage());
        }
    }

    /*
     * To Save Color
     */
    private static final String COLOR = "setapi_key";

    /**
     * Writes the int under key "color" in the file named by COLOR; getapi_key reads back the same
     * file and key.
     */
    public static void setapi_key(Context context, int Color) {
        SharedPreferences sharedpreferences;
        sharedpreferences = context.getSharedPreferences(COLOR,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("color", Color);
        editor.apply();
    }

    public static int getapi_key(Context context) {
        int Color = 0;
        try {
            SharedPreferences sharedpreferences;
            sharedpreferences = context.getSharedPreferences(COLOR,
                    Context.MODE_PRIVATE);
            // 0 is both the starting value and the getInt default. A missing entry, a failed read
            // and a stored 0 therefore all return 0 and cannot be told apart.
            Color = sharedpreferences.getInt("color", 0);
        } catch (Exception e) {
        }
        return Color;
    }

    /*
     * To Save Password
     */
    private static final String PASSWORD = "setpassword_string";

    /**
     * Writes the string under key "password" in the PASSWORD file. Passing null to putString
     * removes the key, after which getpassword_string returns "".
     */
    public static void setpassword_string(Context context, String SetPassword) {
        SharedPreferences sharedpreferences;
        sharedpreferences = context.getSharedPreferences(PASSWORD,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("password", SetPassword);
        editor.apply();
    }

    public static String getpassword_string(Context context) {
        String value = "";
        try {
            SharedPreferences sharedpreferences;
            sharedpreferences = context.getSharedPreferences(PASSWORD,
                    Context.MODE_PRIVATE);
            // An empty result means either that nothing was stored or that the read threw.
            value = sharedpreferences.getString("password", "");
        } catch (Exception e) {
        }
        return value;
    }

    /*
     * To Save Confirm Password
     */
    private static final String CONFIRM_PASSWORD = "setconfirm_password_string";

    /**
     * Kept in its own file, separate from the PASSWORD file. Comparing the two values needs both
     * getpassword_string and getconfirm_password_string.
     */
    public static void setconfirm_password_string(Context context,
                                                  String confpassword) {
        SharedPreferences sharedpreferences;
        sharedpreferences = context.getSharedPreferences(CONFIRM_PASSWORD,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("password", confpassword);
        editor.apply();
    }

    public static String getconfirm_password_string(Context context) {
        String value = "";
        try {
            SharedPreferences sharedpreferences;
            sharedpreferences = context.getSharedPreferences(CONFIRM_PASSWORD,
                    Context.MODE_PRIVATE);
            value = sharedpreferences.getString("password", "");
        } catch (Exception e) {
        }
        return value;
    }

    /*
     * To Save Forgot Password Question
     */
    private static final String QUESTION = "setforgot_pwdquestion";

    /**
     * The question text is written under key "password", but in the QUESTION file, so it never
     * collides with the stored password.
     */
    public static void setforgot_pwdquestion(Context context, String Ques) {
        SharedPreferences sharedpreferences;
        sharedpreferences = context.getSharedPreferences(QUESTION,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("password", Ques);
        editor.apply();

    }

    public static String getforgot_pwdquestion(Context context) {
        String value = "";
        try {
            SharedPreferences sharedpreferences;
            sharedpreferences = context.getSharedPreferences(QUESTION,
                    Context.MODE_PRIVATE);
            value = sharedpreferences.getString("password", "");
        } catch (Exception e) {
        }
        return value;
    }

    /*
     * To Save Answer
     */
    private static final String ANSWER = "setforgot_pwdans";

    /**
     * The answer is written to the ANSWER file, separate from the question. Checking an answer
     * means reading it with getforgot_pwdans and comparing it with the user's input.
     */
    public static void setforgot_pwdans(Context context, String Ans) {
        SharedPreferences sharedpreferences;
        sharedpreferences = context.getSharedPreferences(ANSWER,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("password", Ans);
        editor.apply();
    }

    public static String getforgot_pwdans(Context context) {
        String value = "";
        try {
            SharedPreferences sharedpreferences;
            sharedpreferences = context.getSharedPreferences(ANSWER,
                    Context.MODE_PRIVATE);
            value = sharedpreferences.getString("password", "");

        } catch (Exception e) {
        }
        return value;
    }

    /*
     * get AndSet onoff value
     */
    private static final String SWITCH_VALUE = "setApplicationLockvalue";

    /**
     * The Boolean argument is unboxed by putBoolean, so passing null throws NullPointerException.
     */
    public static void setApplicationLockvalue(Context context, Boolean bchecked) {
        SharedPreferences keySwitchState;
        keySwitchState = context.getSharedPreferences(SWITCH_VALUE,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor saveSwitchState = keySwitchState.edit();
        saveSwitchState.putBoolean("setApplicationLockvalue", bchecked);
        saveSwitchState.apply();
    }

    public static boolean getApplicationLocvalue(Context context) {
        boolean value = false;
        try {
            SharedPreferences sharedpreferences = context
                    .getSharedPreferences(SWITCH_VALUE, Context.MODE_PRIVATE);

            // This read defaults to false, unlike the slideshow, magic eye, photo vault and sound
            // getters, which default to true. The lock therefore counts as off until true is
            // stored.
            value = sharedpreferences.getBoolean("setApplicationLockvalue", false);

        } catch (Exception e) {
        }
        return value;
    }

    /*
     * get AndSet onoff setting Of slideshow
     */
    private static final String SLIDESHOW = "setslideshow";

    public static void setslideshow(Context context, Boolean bchecked) {
        SharedPreferences keySwitchState;
        keySwitchState = context.getSharedPreferences(SLIDESHOW,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor saveSwitchState = keySwitchState.edit();
        // The key is the same as the lock setting's key, but it lives in the SLIDESHOW file, so
        // the two values stay independent.
        saveSwitchState.putBoolean("setApplicationLockvalue", bchecked);
        saveSwitchState.apply();
    }

    public static boolean getslideshow(Context context) {
        boolean value = false;
        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(
                    SLIDESHOW, Context.MODE_PRIVATE);

            // When nothing is stored, the getBoolean default of true is returned. The false
            // initializer is returned only if the read throws.
            value = sharedpreferences.getBoolean("setApplicationLockvalue",
                    true);
        } catch (Exception e) {
        }
        return value;
    }

    /*
     * get AndSet time
     */
    private static final String TIME = "settime";

    /**
     * Stores the int under key "time" as given. Nothing here checks its range or unit.
     */
    public static void settime(Context context, int time) {
        SharedPreferences sharedpreferences;
        sharedpreferences = context.getSharedPreferences(TIME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("time", time);
        editor.apply();
    }

    public static int gettime(Context context) {
        int value = 0;
        try {
            SharedPreferences sharedpreferences;
            sharedpreferences = context.getSharedPreferences(TIME,
                    Context.MODE_PRIVATE);
            // Returns 0 when no time has been saved, so callers need their own fallback for an
            // unset value.
            value = sharedpreferences.getInt("time", 0);
        } catch (Exception e) {
        }
        return value;
    }

    /*
     * set And GetMagiceye
     */
    private static final String MAGICEYE = "setmagiceye";

    public static void setmagiceye(Context context, Boolean bchecked) {

        SharedPreferences keySwitchState;
        keySwitchState = context.getSharedPreferences(MAGICEYE,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor saveSwitchState = keySwitchState.edit();
        // Same key as the lock setting, kept apart by the MAGICEYE file.
        saveSwitchState.putBoolean("setApplicationLockvalue", bchecked);
        saveSwitchState.apply();
    }

    public static boolean getmagiceye(Context context) {
        boolean value = false;
        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(
                    MAGICEYE, Context.MODE_PRIVATE);
            // Defaults to true, so this option counts as on until false is stored.
            value = sharedpreferences.getBoolean("setApplicationLockvalue",
                    true);
        } catch (Exception e) {
        }
        return value;
    }

    /*
     * set And Get Photo vault
     */

    private static final String PHOTOVAULT = "setphotovault";

    public static void setphotovault(Context context, Boolean bchecked) {

        SharedPreferences keySwitchState;
        keySwitchState = context.getSharedPreferences(PHOTOVAULT,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor saveSwitchState = keySwitchState.edit();
        // Same key as the lock setting, kept apart by the PHOTOVAULT file.
        saveSwitchState.putBoolean("setApplicationLockvalue", bchecked);
        saveSwitchState.apply();
    }

    public static boolean getphotovault(Context context) {
        boolean value = false;
        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(
                    PHOTOVAULT, Context.MODE_PRIVATE);
            // Defaults to true when nothing has been stored for the photo vault.
            value = sharedpreferences.getBoolean("setApplicationLockvalue",
                    true);
        } catch (Exception e) {
        }
        return value;
    }

    /*
     * set and get sound
     */

    private static final String SOUND = "setsound";

    public static void setsound(Context context, Boolean bchecked) {

        SharedPreferences keySwitchState;
        keySwitchState = context.getSharedPreferences(SOUND,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor saveSwitchState = keySwitchState.edit();
        // Same key as the lock setting, kept apart by the SOUND file.
        saveSwitchState.putBoolean("setApplicationLockvalue", bchecked);
        saveSwitchState.apply();
    }

    public static boolean getsound(Context context) {
        boolean value = false;
        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(
                    SOUND, Context.MODE_PRIVATE);
            // Defaults to true, so sound counts as on until setsound(false) is called.
            value = sharedpreferences.getBoolean("setApplicationLockvalue",
                    true);
        } catch (Exception e) {
        }
        return value;
    }

    private static final int FLAG = 0;

    public static void setflag(Context context, int Flage) {
        SharedPreferences sharedpreferences = null;

        // FLAG is an int, and String.valueOf turns it into the file name "0". setflag and getflag
        // therefore both use a preferences file named "0".
        sharedpreferences = context.getSharedPreferences(String.valueOf(FLAG),
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("Flage", Flage);
        editor.apply();
    }

    public static int getflag(Context context) {
        int value = 0;
        try {
            // Reads key "Flage" with a default of 0 from the file named "0".
            value = context.getSharedPreferences(String.valueOf(FLAG),
                    Context.MODE_PRIVATE).getInt("Flage", 0);
        } catch (Exception e) {
            Integer.parseInt("");
        }

        return value;
    }

    private static final String LIST_VALUE = "setlist";

    public static void setlist(Context context, String listValue) {
        SharedPreferences sharedpreferences;

        sharedpreferences = context.getSharedPreferences(LIST_VALUE,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The list value is written under key "password", but in the LIST_VALUE file, so it does
        // not mix with the other string settings.
        editor.putString("password", listValue);
        editor.apply();
    }

    public static String getlist(Context context) {
        String value = "";
        try {
            SharedPreferences sharedpreferences;
            sharedpreferences = context.getSharedPreferences(LIST_VALUE,
                    Context.MODE_PRIVATE);
            // Returns "" when no list value has been stored.
            value = sharedpreferences.getString("password", "");
        } catch (Exception e) {
        }
        return value;
    }

    private static final String PASSWORDTYPE = "setPasswordType";

    public static void setPasswordType(Context context, String passwordType) {
        SharedPreferences sharedpreferences;
        sharedpreferences = context.getSharedPreferences(PASSWORDTYPE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The password type is stored as free text; nothing here restricts which strings are
        // accepted.
        editor.putString("password", passwordType);
        editor.apply();
    }

    public static String getPasswordType(Context context) {
        String value = " ";
        try {
            SharedPreferences sharedpreferences;
            sharedpreferences = context.getSharedPreferences(PASSWORDTYPE,
                    Context.MODE_PRIVATE);
            // The " " initializer is returned only if the read throws. A missing entry returns ""
            // from the getString default, so callers can see either of these two values when no
            // type is set.
            value = sharedpreferences.getString("password", "");
        } catch (Exception e) {
        }
        return value;
    }



    private static final String QUESTION_ACTIVITY_VALUE = "sequestionActivity";

    private static final String COLOUMN_NO = "";

    /**
     * Stores the column count as an int under key "password" in the file named by COLOUMN_NO.
     */
    public static void setcoloumnno(Context context, int columnNo) {
        SharedPreferences sharedpreferences;
        sharedpreferences = context.getSharedPreferences(COLOUMN_NO,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("password", columnNo);
        editor.apply();
    }

    public static int getcoloumnno(Context context) {
        int value = 0;
        try {
            SharedPreferences sharedpreferences;
            sharedpreferences = context.getSharedPreferences(COLOUMN_NO,
                    Context.MODE_PRIVATE);
            // Returns 0 when no column count has been stored, so callers that size a grid from
            // this value need their own fallback for 0.
            value = sharedpreferences.getInt("password", 0);

        } catch (Exception e) {
        }
        return value;
    }


    private static final String ORDER_NAME = "setordername";

    public static void setordername(Context context, String orderName){
        SharedPreferences sharedpreferences;
        sharedpreferences = context.getSharedPreferences(ORDER_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("password", orderName);
        editor.apply();
    }
    public static String getordername(Context context) {
        String value = "date";
        try {
            SharedPreferences sharedpreferences;
            sharedpreferences = context.getSharedPreferences(ORDER_NAME,
                    Context.MODE_PRIVATE);
            // "date" is returned only if reading throws. With no stored value, the getString
            // default "" replaces it, so an unset sort field comes back as "".
            value = sharedpreferences.getString("password", "");

        } catch (Exception e) {
      /* ignore */
        }
        return value;
    }
    private static final String ORDER_VALUE = "setordervalue";

    public static void setordervalue(Context context, String orderValue){
        SharedPreferences sharedpreferences;
        sharedpreferences = context.getSharedPreferences(ORDER_VALUE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("password", orderValue);
        editor.apply();
    }
    public static String getordervalue(Context context) {
        String value = "DESC";
        try {
            SharedPreferences sharedpreferences;
            sharedpreferences = context.getSharedPreferences(ORDER_VALUE,
                    Context.MODE_PRIVATE);
            // "DESC" is kept only if the read throws. Otherwise an unset entry yields "" from the
            // getString default, and callers building a sort order must handle that empty value.
            value = sharedpreferences.getString("password", "");

        } catch (Exception e) {
      /* ignore */
        }
        return value;
    }
}
