/*
 * Supplies grid cells for a list of BackgroundDetail themes. Each cell loads the theme image with
 * Picasso and shows either a download icon or a set icon. getView reads the stored FINGER_ID
 * preference on every call and compares it with the theme's finger id to choose the icons.
 */
package cinfo.advanced.gallery.HidePhoto.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cinfo.advanced.gallery.HidePhoto.data.BackgroundDetail;
import cinfo.advanced.gallery.HidePhoto.data.DBHelper;
import cinfo.advanced.gallery.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoVault_Theme_Adapter extends BaseAdapter {
    BackgroundDetail BackgroundDetail;
    private Context context;
    DBHelper dbHelper;
    private ArrayList<BackgroundDetail> themes = new ArrayList<>();
    SharedPreferences mShared;
    /**
     * Scratch values overwritten on each getView call; they hold data for the row being built
     * only.
     */
    int custom_id = 0, finger_id = 0, custom_finger_id = 0, down = 0;

    public PhotoVault_Theme_Adapter(Context context,
                                    ArrayList<BackgroundDetail> themes) {
        this.context = context;
        this.themes = themes;
        dbHelper = new DBHelper(context);
        mShared = PreferenceManager
                .getDefaultSharedPreferences(context);
    }

    /**
     * Caches a row's three ImageViews and is stored as the row's tag, so recycled rows skip
     * findViewById.
     */
    static class RecordHolder {
        ImageView imageItem;
        ImageView img_download;
        ImageView img_set;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        RecordHolder holder = null;
        final BackgroundDetail theme = themes.get(position);
        custom_id = mShared.getInt("CONNECT_BACKGROUND_CUSTOM", 0);


        // Read per call, so a changed preference shows on the next redraw.
        custom_finger_id = mShared.getInt("FINGER_ID", 0);

        if (row == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) context)
                    .getLayoutInflater();
            row = inflater.inflate(R.layout.theme_adapter, parent, false);
            holder = new RecordHolder();

            holder.imageItem = (ImageView) row
                    .findViewById(R.id.img_grid_theme);
            holder.img_download = (ImageView) row.findViewById(R.id.img_download);
            holder.img_set = (ImageView) row.findViewById(R.id.img_set);
        } else {
            // The tag was set by an earlier getView call on this recycled row.
            holder = (RecordHolder) row.getTag();
        }
        down = theme.getDownload_flag();
        finger_id = theme.getFinger_id();

        // A download flag of 1 hides the download icon. The set icon then shows only when ids
        // match, for example stored 3 and theme 3. Any other flag shows the download icon and
        // hides the set icon.
        if (down == 1) {
            holder.img_download.setVisibility(View.GONE);
            if (custom_finger_id == finger_id)
                holder.img_set.setVisibility(View.VISIBLE);
            else
                holder.img_set.setVisibility(View.GONE);


        } else {
            holder.img_download.setVisibility(View.VISIBLE);
            holder.img_set.setVisibility(View.GONE);

        }

        Picasso.with(context)
                .load(theme.getFinger_display())
                .into(holder.imageItem);
        row.setTag(holder);

        return row;
    }

    @Override
    public int getCount() {

        return themes.size();
    }

    /**
     * Position indexes the themes list passed to the constructor; getItem and getItemId do not
     * expose it.
     */
    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }
}
