/*
 * Runs the app's splash screen: it sets up crash reporting, asks for storage, camera and
 * microphone permissions on Android 6 and later, and goes fullscreen. On the first launch only, it
 * posts the package name to a download-counter endpoint in the background. A helper thread waits
 * 100 ms and then, on the UI thread, starts the ad-ID fetch, parses any incoming image VIEW
 * intent, opens MainActivity or UnlockActivity based on the lock value from Constant, and finishes
 * the splash. The ad fetch writes server-supplied IDs into static fields of
 * cinfo_advanced_gallery_const, and its dialog is kept in a field so onDestroy can dismiss it.
 */
package cinfo.advanced.gallery.Pattern;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.activity.Constant;
import cinfo.advanced.gallery.activity.MainActivity;
import cinfo.advanced.gallery.ads.cinfo_advanced_gallery_const;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    public static final String HOST_URL = "http://ads.example/prank_adservice/";
    /**
     * Key of the first-launch flag, stored in the preferences file named after the package.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    public static String ACTION_VIEW = "false";
    /**
     * Static, so it keeps its value for the whole process; handleReceivedIntent sets it to "true"
     * and NavigateRunnable reads it.
     */
    public static String ACTION_VIEW1 = "false";
    ProgressDialog dialog;
    String album;
    private String albumname;
    private String path;
    int myNum = 0;
    SharedPreferences settings;
    boolean lock_value;
    private Context mContext;
    /**
     * Holds the "success" value of the last ad response; only 1 makes the ad IDs get copied.
     */
    private int success;
    /**
     * Response body of the download-counter request; stays "" if that request fails.
     */
    String result="";
    Thread thread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);
        mContext = getApplicationContext();

        Fabric fabric = new Fabric.Builder(this)
                .kits(new Crashlytics())
                .debuggable(true)
                .build();
        Fabric.with(fabric);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request returns at once, so the splash goes on without waiting for the user's
            // answer; 101 is the request code.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO}, 101);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // On the first launch the flag is still unset, checkNewInstall returns false, and the
        // counter is posted; on every later launch it returns true and nothing is sent.
        if(checkNewInstall()==false)
        {
            new UpdateDownloadCounter().execute();
        }


        thread = new SplashThread();
        thread.start();
    }

    /**
     * Moves the counter request off the main thread, where Android does not allow network calls.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... input) {
            updateDownloadCounter();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Returns whether the flag was already stored and stores it if not, so the first call returns
     * false and every later call returns true. commit writes synchronously, so the flag is saved
     * before this returns.
     */
    private boolean checkNewInstall() {
        boolean flag = false;
        SharedPreferences pref = getSharedPreferences(getApplicationContext().getPackageName(), MODE_PRIVATE);
        flag = pref.getBoolean(INSTALL_PREF, false);
        if (flag == false) {
            pref.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return flag;
    }
    /**
     * Posts a single "packagename" form field. Protocol and I/O errors are caught and ignored, so
     * a failed request has no effect beyond leaving result unchanged.
     */
    private void updateDownloadCounter() {

        String adurl = cinfo_advanced_gallery_const.AD_SERVICE_URL + "updatedownloadcount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", getApplicationContext().getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            result = EntityUtils.toString(response.getEntity());
            Log.i("updateDownloadCounter: ", "" + getApplicationContext().getPackageName());
        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        }
    }
    private void handleReceivedIntent() {

        // Get intent, action and MIME type
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_VIEW.equals(action) && type != null) {
            if (type.startsWith("image/") && intent.getData() != null) {
                Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                Uri data = intent.getData();
                String uriString = data.toString();
                String decodedUri = Uri.decode(uriString);
                String newString = uriString.replace("%20", " ");
                ACTION_VIEW1 = "true";
                album = "";
                album = decodedUri.substring(0, decodedUri.lastIndexOf("/"));
                albumname = "";
                albumname = album.substring(album.lastIndexOf("/") + 1, album.length());
                path = "";
                path = decodedUri.substring(uriString.lastIndexOf("///") + 2, decodedUri.length());
                Log.d("albumname", albumname);
            }
        }
    }

    /**
     * Fetches ad IDs for the configured package while a transparent, non-cancelable progress
     * dialog is shown.
     */
    public class AdIDExitFetch extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(SplashActivity.this);
            // BadTokenException is caught because show fails when the activity window is no longer
            // valid.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                Log.d("BadTokenException 1 : ",e.toString());
            }
            dialog.setCancelable(false);
            // The transparent background lets only R.layout.dialog show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog);
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
               Log.d("BadTokenException 2 : ",e.toString());
            }
        }
        @Override
        protected Void doInBackground(Void... input)
        {
            String adurl = cinfo_advanced_gallery_const.AD_SERVICE_URL+"getalladswithadid.php";
            String pkg = cinfo_advanced_gallery_const.APP_PACKAGE;
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(adurl);
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename",pkg));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);
                String result = EntityUtils.toString(response.getEntity());
                Log.i("getAdDataExit:", "" + mContext.getPackageName());
                Log.i("Response AdPopup: ", "" + result);
                // Non-JSON input throws JSONException, which is caught below, leaving every ad ID
                // as it was.
                JSONObject json = new JSONObject(result);
                success = json.getInt("success");

                if (success == 1) {
                    JSONObject data = new JSONObject();
                    data = json.getJSONObject("ad_data");
                    // The IDs are cross-mapped: each field ending in _1 takes the key ending in 2,
                    // and each field ending in _2 takes the key ending in 1.
                    cinfo_advanced_gallery_const.FB_NATIVE_PUB_ID_1 = data.getString("f_native_ad_id2");
                    cinfo_advanced_gallery_const.FB_NATIVE_PUB_ID_2 = data.getString("f_native_ad_id1");

                    cinfo_advanced_gallery_const.FB_INTRESTITIAL_AD_PUB_ID_1 = data.getString("f_interstial_ad_id2");
                    cinfo_advanced_gallery_const.FB_INTRESTITIAL_AD_PUB_ID_2 = data.getString("f_interstial_ad_id1");

                    cinfo_advanced_gallery_const.FB_BANNER_AD_PUB_ID = data.getString("f_banner_ad_id");
                    cinfo_advanced_gallery_const.REWARD_VIDEO = data.getString("g_reward_ad_id");
                    cinfo_advanced_gallery_const.AD_MOB_NATIVE_PUB_ID_1 = data.getString("g_native_ad_id2");
                    cinfo_advanced_gallery_const.AD_MOB_NATIVE_PUB_ID_2 = data.getString("g_native_ad_id1");
                    cinfo_advanced_gallery_const.AD_MOB_INTRESTITIAL_AD_PUB_ID_1 = data.getString("g_interstial_ad_id2");
                    cinfo_advanced_gallery_const.AD_MOB_INTRESTITIAL_AD_PUB_ID_2 = data.getString("g_interstial_ad_id1");
                    cinfo_advanced_gallery_const.AD_MOB_BANNER_AD_PUB_ID = data.getString("g_banner_ad_id");
                }

            } catch (ClientProtocolException e) {

            } catch (IOException | JSONException e) {

            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the UI thread once the request ends, whether it succeeded or not.
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // dialog is null unless AdIDExitFetch has reached onPreExecute.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Waits 100 ms off the UI thread, then posts navigation to it, because starting activities and
     * executing AsyncTasks belong on the main thread. If interrupted during the sleep, no
     * navigation happens.
     */
    private class SplashThread extends Thread {

        @Override
        public void run() {
            try {
                sleep(100);
                runOnUiThread(new NavigateRunnable());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Thread.run with no target Runnable does nothing here.
            super.run();
        }

        private class NavigateRunnable implements Runnable {

            @Override
            public void run() {
                    // The fetch runs independently of this activity, which finishes right after.
                    new AdIDExitFetch().execute();
                    handleReceivedIntent();
                    // Both branches pick the screen the same way; they differ only in the Context
                    // passed to the Intent.
                    if (ACTION_VIEW1.equalsIgnoreCase("true")) {
                        lock_value = Constant.getApplicationLocvalue(SplashActivity.this);
                        if (!lock_value) {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));

                        } else {
                            startActivity(new Intent(SplashActivity.this, UnlockActivity.class));
                        }
                    } else {

                        lock_value = Constant.getApplicationLocvalue(SplashActivity.this);
                        if (!lock_value) {
                            startActivity(new Intent(getBaseContext(), MainActivity.class));

                        } else {
                            startActivity(new Intent(getBaseContext(), UnlockActivity.class));
                        }
                    }

                // Finishing removes the splash from the back stack, so Back does not return to it.
                SplashActivity.this.finish();

            }
        }
    }

}
