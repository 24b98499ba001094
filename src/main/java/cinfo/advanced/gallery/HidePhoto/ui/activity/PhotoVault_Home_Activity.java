/*
 * Runs the vault's theme picker. The grid is read from the theme table at start, and again
 * whenever GetDataService broadcasts ACTION_THEMES_LOADED. Each tap either applies a theme whose
 * image is already stored or first downloads it on a background task. The chosen id goes into the
 * default shared preferences, and the adapter is told to redraw after every choice.
 */
package cinfo.advanced.gallery.HidePhoto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cinfo.advanced.gallery.HidePhoto.data.BackgroundDetail;
import cinfo.advanced.gallery.HidePhoto.data.DBHelper;
import cinfo.advanced.gallery.HidePhoto.data.DBInfo.Finger_Detail;
import cinfo.advanced.gallery.HidePhoto.data.GetDataService;
import cinfo.advanced.gallery.HidePhoto.ui.adapter.PhotoVault_Theme_Adapter;
import cinfo.advanced.gallery.R;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The photo vault's themes: starts GetDataService, which fills the theme table from the theme
 * service, and shows the table in a grid. Choosing a theme downloads its full image into its row
 * (download flag 1) once and stores its id as FINGER_ID, which the adapter marks as set.
 */
public class PhotoVault_Home_Activity extends AppCompatActivity {
    GridView grid_theme;
    DBHelper dbHelper;
    /**
     * Replaced as a whole by showThemes; the click listener indexes it by grid position, so it
     * must be the list the current adapter was built from.
     */
    ArrayList<BackgroundDetail> arrTheme = new ArrayList<>();
    PhotoVault_Theme_Adapter theme_adapter;
    SharedPreferences mShared;

    // GetDataService tells when it has filled the table, so the grid is read again.
    BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showThemes();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photovault_home);
        dbHelper = new DBHelper(this);
        mShared = PreferenceManager.getDefaultSharedPreferences(this);
        grid_theme = (GridView) findViewById(R.id.grid_theme);
        // Shows what the table already holds before the service runs, so themes stored on an
        // earlier run appear at once.
        showThemes();

        // Registered before the service is started, so a broadcast sent as soon as the service
        // finishes reaches this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, new IntentFilter(GetDataService.ACTION_THEMES_LOADED));
        startService(new Intent(this, GetDataService.class));

        // The adapter's getItem returns null, so the clicked theme is taken from the list.
        grid_theme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions match list indexes because the adapter was built from this same
                // list.
                BackgroundDetail theme = arrTheme.get(position);
                // Flag 1 means the full image is already in the row, so no download is needed.
                if (theme.getDownload_flag() == 1) {
                    setFingerTheme(theme);
                } else {
                    new DownloadTheme(theme).execute();
                }
            }
        });
    }

    private void showThemes() {
        // Builds a new list and a new adapter on every call, so the grid shows the table as it is
        // now.
        arrTheme = dbHelper.getAllFingerDetail();
        theme_adapter = new PhotoVault_Theme_Adapter(this, arrTheme);
        grid_theme.setAdapter(theme_adapter);
    }

    private void setFingerTheme(BackgroundDetail theme) {
        // apply writes in the background; notifyDataSetChanged redraws the cells so the newly
        // chosen theme shows as set.
        mShared.edit().putInt("FINGER_ID", theme.getFinger_id()).apply();
        theme_adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        super.onDestroy();
    }

    /**
     * Downloads the theme's full image and stores it in the theme's row with download flag 1.
     */
    private class DownloadTheme extends AsyncTask<Void, Void, Boolean> {
        BackgroundDetail theme;

        DownloadTheme(BackgroundDetail theme) {
            this.theme = theme;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Opens its own helper on the background thread instead of using the activity's field.
            DBHelper helper = new DBHelper(PhotoVault_Home_Activity.this);
            // Looks the theme up again by id to get its full-image address, taking the first row
            // returned.
            String finger_back = helper.getTheme(theme.getFinger_id()).get(0).getFinger_back();
            try {
                // Picasso's get() loads synchronously and throws IOException on failure, which is
                // why it runs in doInBackground.
                Bitmap bit_back = Picasso.with(PhotoVault_Home_Activity.this).load(finger_back).get();
                ContentValues cv = new ContentValues();
                cv.put(Finger_Detail.FINGER_BACK_DOWNLOAD, GetDataService.getBytes(bit_back));
                cv.put(Finger_Detail.DOWNLOAD_FLAG, 1);
                // Updates only the rows whose FINGER_ID equals this theme's id.
                helper.updateRecord(Finger_Detail.TABLE_FINGER_DETAIL, cv, Finger_Detail.FINGER_ID, String.valueOf(theme.getFinger_id()));
                return true;
            } catch (IOException e) {
                // On failure the update is never reached, so the row keeps its old flag and image.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean downloaded) {
            if (downloaded) {
                // Also sets the flag on the in-memory object, so a later tap on the same theme
                // skips the download without rereading the table.
                theme.setDownload_flag(1);
                setFingerTheme(theme);
            } else {
                // FINGER_ID is left unchanged when the download fails.
                Toast.makeText(PhotoVault_Home_Activity.this, R.string.theme_download_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
