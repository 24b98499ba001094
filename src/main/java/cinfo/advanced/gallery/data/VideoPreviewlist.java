/*
 * Shows the videos of one album, named by the launching intent's "AlbumName" extra, in a grid and
 * lets the user open or delete them. onCreate builds the toolbar, an optional banner ad and the
 * grid, then loadData asks PhoneMediaVideoController for all videos. Its loadVideo callback keeps
 * the entries whose bucket name matches the album in arrayVideoDetailsname, which the inner
 * adapter draws and item clicks index into. Multi-select mode plays a sound on check changes when
 * sound is on, and its delete action removes the checked files and their MediaStore rows, then
 * restarts the activity with the same intent. Going back sets result code 2.
 */
package cinfo.advanced.gallery.data;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cinfo.advanced.gallery.ApplicationOwnGallery;
import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.activity.Constant;
import cinfo.advanced.gallery.adapter.BaseFragmentAdapter;
import cinfo.advanced.gallery.ads.cinfo_advanced_gallery_const;
import cinfo.advanced.gallery.component.PhoneMediaVideoController;
import cinfo.advanced.gallery.component.VideoThumbleLoader;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class VideoPreviewlist extends AppCompatActivity implements PhoneMediaVideoController.loadAllVideoMediaInterface {
    private ListAdapter listAdapter;
    private GridView mView;
    /**
     * Side of each square cell in pixels; onCreate overwrites this default from the screen width
     * and column count.
     */
    private int itemWidth = 100;
    private Context mContext;
    /**
     * Full list from the controller, kept so the delete action can drop removed paths from it.
     */
    private ArrayList<PhoneMediaVideoController.VideoDetails> arrayVideoDetails = null;
    /**
     * Videos of the current album only; the adapter, item clicks and the delete selection all
     * index into this list by grid position.
     */
    private ArrayList<PhoneMediaVideoController.VideoDetails> arrayVideoDetailsname = null;

    private String AlbumNmae;
    /**
     * Most recent selection-sound player, or null before the first check change.
     */
    private MediaPlayer mp;
    int columnsCount = 3;
    private ArrayList<String> list;
    private String pathnew;
    private TextView tvname;
    private ImageView img_back, img_menu, ivsearch;
    /**
     * Toolbar colour; onCreate replaces this default with the stored preference, where 0 means
     * none stored.
     */
    private int color_value = 0xA5000000;
    Toolbar toolbar;
    private AdView adView;
    Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_previewlist);
        mContext = getApplicationContext();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (cinfo_advanced_gallery_const.isActive_ad) {
            adView = new AdView(this, cinfo_advanced_gallery_const.FB_BANNER_AD_PUB_ID, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container8);
            adContainer.addView(adView);
            adView.loadAd();
        }

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // getExtras() must be non-null here, so the launching intent has to carry extras; the
        // "AlbumName" string becomes both the toolbar title and the filter used in loadVideo.
        AlbumNmae = getIntent().getExtras().getString("AlbumName");
        toolbar = (Toolbar) findViewById(R.id.toolbar1);

        img_menu = (ImageView) findViewById(R.id.img_menu);
        img_back = (ImageView) findViewById(R.id.img_back);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);

        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AlbumNmae);

        // Only the back arrow stays active on this screen; the menu and search icons are hidden.
        img_menu.setVisibility(View.GONE);
        ivsearch.setVisibility(View.GONE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);

        // The stored toolbar colour is read and applied; a value of 0 selects black in
        // changeBackgroundColor.
        color_value = Constant.getapi_key(this);
        color_value = Constant.getapi_key(this);
        changeBackgroundColor(color_value);

        arrayVideoDetailsname = new ArrayList<PhoneMediaVideoController.VideoDetails>();
        mView = (GridView) findViewById(R.id.grid_view2);
        // The adapter is attached while arrayVideoDetailsname is still empty, so the grid shows
        // nothing until loadVideo fills the list and notifies.
        mView.setAdapter(listAdapter = new VideoPreviewlist.ListAdapter(this));
        mView.getFirstVisiblePosition();
        // A stored column count of 0 means no preference and falls back to three columns.
        if (Constant.getcoloumnno(this) == 0) {
            columnsCount = 3;
        } else {
            columnsCount = Constant.getcoloumnno(this);
        }
        mView.setNumColumns(columnsCount);

        // Screen width minus a 4dp gap on both sides of every column, shared among the columns
        // with integer division; e.g. a 1080 px screen, 3 columns and dp(4) of 12 gives (1080 -
        // 4*12)/3 = 344 px.
        itemWidth = (ApplicationOwnGallery.displaySize.x - ((columnsCount + 1) * ApplicationOwnGallery.dp(4))) / columnsCount;

        mView.setColumnWidth(itemWidth);
        // Modal multiple choice starts an action mode on long press and keeps the checked
        // positions that the delete action reads.
        mView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        mView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // The count already includes this change, so the first checked item makes it 1;
                // the vibration fires only then, while the title is set to the current count on
                // every change.
                int selectCount = mView.getCheckedItemCount();
                switch (selectCount) {
                    case 1:
                        mode.setTitle("1 Selected");
                        if (Constant.getsound(VideoPreviewlist.this)) {
                            vibrator.vibrate(100);
                        } else {
                            Log.d("sound off", "");
                        }
                        break;
                }
                mode.setTitle(selectCount + " Selected");
                if (Constant.getsound(VideoPreviewlist.this)) {
                    // A new MediaPlayer is created on every check change; the previous one held in
                    // mp is released first.
                    if (mp != null) {
                        mp.release();
                    }
                    mp = MediaPlayer.create(VideoPreviewlist.this, R.raw.multimedia_3);
                    mp.start();
                } else {
                    Log.d("sound off", "");
                }
            }

            @Override

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Inflates the delete menu; returning true lets the action mode start.
                mode.getMenuInflater().inflate(R.menu.menu_selected_items, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_dlt:
                        list = new ArrayList<String>();
                        // Checked positions are sparse; get(i) is false for positions never
                        // checked, so only selected entries of the album list are collected as
                        // paths.
                        SparseBooleanArray selected = mView.getCheckedItemPositions();

                        for (int i = 0; i < arrayVideoDetails.size(); i++) {
                            if (selected.get(i)) {
                                Log.e("Item : ", String.valueOf(i));
                                pathnew = arrayVideoDetailsname.get(i).path;
                                list.add(pathnew);
                            }
                        }
                        // Each path is deleted from disk and, on success, from MediaStore with a
                        // notify so observers of that file Uri can refresh; exceptions are caught
                        // and ignored, so the loop goes on with the next path.
                        for (int i = 0; i < list.size(); i++) {
                            try {
                                File file = new File(list.get(i));
                                // Extension is the text after the last dot; a name with no dot
                                // yields the whole name and falls to the else branch.
                                String sub_ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                                if (file.exists()) {
                                    if (file.delete()) {
                                        // Every file here comes from the video table, so its
                                        // MediaStore video row is removed whatever the extension.
                                        if (sub_ext.equalsIgnoreCase("m4v") || sub_ext.equalsIgnoreCase("wmv") || sub_ext.equalsIgnoreCase("3gp") || sub_ext.equalsIgnoreCase("mp4") || sub_ext.equalsIgnoreCase("mkv") || sub_ext.equalsIgnoreCase("flv") || sub_ext.equalsIgnoreCase("avi")) {
                                            mContext.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
                                            mContext.getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
                                        } else {
                                            mContext.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
                                            mContext.getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
                                        }
                                    }

                                }
                            } catch (Exception e) {

                            }
                        }
                        // Drop deleted entries, then reload the screen once
                        for (int i = 0; i < arrayVideoDetails.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                                if (arrayVideoDetails.get(i).path.equalsIgnoreCase(list.get(j))) {
                                    // After removing at i, the next element shifts into slot i, so
                                    // i is stepped back to examine it; break ends the inner scan
                                    // once a match is found.
                                    arrayVideoDetails.remove(i);
                                    i--;
                                    break;
                                }
                            }
                        }
                        listAdapter.notifyDataSetChanged();
                        // Finishing and starting the same intent rebuilds the screen with the same
                        // AlbumName extra, so the grid is reloaded from MediaStore rather than
                        // from the edited lists.
                        finish();
                        startActivity(getIntent());

                        Toast.makeText(mContext, "Delete Successfully", Toast.LENGTH_SHORT).show();
                        // Closing the action mode clears the selection; the delete case then
                        // reports the item as handled.
                        mode.finish();
                    {
                        return true;
                    }
                    // Other menu items are not handled here, so false lets them pass on.
                    default:
                        return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

        });
        mView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                Intent tostart = new Intent(Intent.ACTION_VIEW);
                // The position indexes the album-filtered list, the same one the adapter draws.
                String path = arrayVideoDetailsname.get(position).path;
                // The file's Uri is passed with a generic video type, leaving the choice of player
                // to the system.
                tostart.setDataAndType(Uri.fromFile(new File(path)), "video/*");
                startActivity(tostart);
            }
        });
        // loadData runs last, after the adapter and listeners exist, so the callback can notify
        // the adapter.
        listAdapter.notifyDataSetChanged();
        loadData();


    }

    /**
     * Stores the chosen colour and paints the toolbar; 0 is read as unset and replaced by the
     * black colour resource rather than being used as a colour value.
     */
    private void changeBackgroundColor(int val) {
        if (val == 0) {
            color_value = val;
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            color_value = val;
            toolbar.setBackgroundColor(val);
        }
    }

    /**
     * Creates a controller, registers this activity as its callback, then starts the load;
     * loadVideo receives the result.
     */
    private void loadData() {
        PhoneMediaVideoController videoController = new PhoneMediaVideoController();
        videoController.setLoadallvideomediainterface(this);
        videoController.loadAllVideoMedia(this);
    }

    @Override
    public void loadVideo(ArrayList<PhoneMediaVideoController.VideoDetails> arrVideoDetails) {
        // The whole list is kept, and matching entries are appended to the album list, comparing
        // bucket names without regard to case.
        arrayVideoDetails = arrVideoDetails;

        for (int i = 0; i < arrayVideoDetails.size(); i++) {
            if (arrayVideoDetails.get(i).bucketName.equalsIgnoreCase(AlbumNmae)) {
                arrayVideoDetailsname.add(arrayVideoDetails.get(i));
            }
        }
        // The adapter is notified once the filtered list is filled.
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter over arrayVideoDetailsname, read straight from the outer activity, so changes there
     * show after notifyDataSetChanged.
     */
    private class ListAdapter extends BaseFragmentAdapter {
        private Context mContext;
        private LayoutInflater inflater;
        private VideoThumbleLoader thumbleLoader;

        public ListAdapter(Context context) {
            mContext = context;
            thumbleLoader = new VideoThumbleLoader(mContext);
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public int getCount() {
            // Returns 0 when the list is null, so the grid can ask for a count at any time.
            return arrayVideoDetailsname != null ? arrayVideoDetailsname.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed; callers use the position with the outer lists instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, and with hasStableIds true the grid's checked ids
            // follow positions.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder mViewHolder = null;
            // Fresh views are inflated, sized to an itemWidth square and given a holder tag;
            // recycled views reuse that tag, so findViewById runs once per view.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.photo_picker_album_layout, viewGroup, false);
                mViewHolder.img = (ImageView) convertView.findViewById(R.id.media_photo_image);
                mViewHolder.txtTitle = (TextView) convertView.findViewById(R.id.album_name);
                mViewHolder.txtCount = (TextView) convertView.findViewById(R.id.album_count);
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemWidth;
                convertView.setLayoutParams(layoutParams);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            PhoneMediaVideoController.VideoDetails mVideoDetails = arrayVideoDetailsname.get(position);
            String path = mVideoDetails.path;
            // Glide loads the video file as a bitmap, giving a still image for the cell.
            Glide.with(VideoPreviewlist.this).load(Uri.fromFile(new File(path))).asBitmap().into(mViewHolder.img);
            mViewHolder.txtTitle.setText(mVideoDetails.displayname);


            return convertView;
        }

        /**
         * Caches the views of one cell so a recycled cell skips the lookups.
         */
        private class ViewHolder {
            ImageView img;
            TextView txtTitle;
            TextView txtCount;
        }

    }

    @Override
    public void onBackPressed() {
        // An empty intent with result code 2 is set before super.onBackPressed finishes the
        // activity, so the caller receives it.
        Intent resultIntent = new Intent();
        setResult(2, resultIntent);
        super.onBackPressed();
    }


}
