/*
 * Lists the device's video folders as albums from the media store, one row per bucket with a
 * thumbnail, name, count and parent path, and lets the user open an album or multi-select albums
 * and delete their videos. onCreateView inflates the layout, then getVideoList fills
 * arrayListAlbums and calls setData, which attaches the adapter and listeners and starts loadData.
 * PhoneMediaVideoController hands every video's details back through loadVideo, and the delete
 * action needs that list to find file paths, so arrayVideoDetails is null until the callback
 * arrives. Returning from an album preview swaps in a new instance of this fragment so the albums
 * are queried again.
 */
package cinfo.advanced.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.adapter.BaseFragmentAdapter;
import cinfo.advanced.gallery.ads.cinfo_advanced_gallery_const;
import cinfo.advanced.gallery.component.PhoneMediaVideoController;
import cinfo.advanced.gallery.component.VideoThumbleLoader;
import cinfo.advanced.gallery.data.GalleryPhotoAlbum;
import cinfo.advanced.gallery.data.MediaObject;
import cinfo.advanced.gallery.data.VideoPreviewlist;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAllbumFragment extends Fragment implements PhoneMediaVideoController.loadAllVideoMediaInterface {

    private AdView adView;
    Vibrator vibrator;
    private Context mContext;
    private ArrayList<GalleryPhotoAlbum> arrayListAlbums;
    /**
     * The adapter's count, view type and emptiness checks branch on whether this is null.
     */
    private Object selectedAlbum;
    private ListView lvPhotoAlbum;
    private ListAdapter listAdapter;
    private int columnsCount;
    private TextView emptyView;
    private int itemWidth = 100;
    private List<MediaObject> cursorData;
    /**
     * Full paths of the video files chosen for deletion, rebuilt on each delete action.
     */
    private ArrayList<String> list;
    View v;
    /**
     * Parent folder paths, as File.getParent strings, of the albums checked when delete is chosen.
     */
    private ArrayList<Object> Bucket_list;
    private Cursor mVideoCursor = null;
    private GridView mGridView = null;
    private GridView mView;
    private LinearLayout bottom_lin;
    private LinearLayout maxvideoplayer;
    /**
     * The player for the selection sound; the previous one is released before a new one is
     * created.
     */
    private MediaPlayer mp;

    /**
     * Set by the loadVideo callback; the delete action reads it to find the files inside each
     * checked folder.
     */
    private ArrayList<PhoneMediaVideoController.VideoDetails> arrayVideoDetails = null;

    SwipeRefreshLayout swiperefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        v = inflater.inflate(R.layout.fragment_gallery_video,null);

        arrayListAlbums = new ArrayList<>();
        // The banner is created, added to banner_container and loaded only while the ad flag is
        // on.
        if (cinfo_advanced_gallery_const.isActive_ad){
            adView = new AdView(getActivity(), cinfo_advanced_gallery_const.FB_BANNER_AD_PUB_ID, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) v.findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }
        lvPhotoAlbum = (ListView)v. findViewById(R.id.fragment_create_gallery_listview);
        mGridView = (GridView) v.findViewById(R.id.gridview);
        maxvideoplayer = (LinearLayout)v. findViewById(R.id.maxvideoplayer);

        maxvideoplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the store page to whatever activity handles ACTION_VIEW for that URI.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=glorious.maxhd.videoplayer"));
                startActivity(i);
            }
        });
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

        // Must run after the layout is inflated into v, because setData looks its views up in v.
        getVideoList();

        loadData();

        return v;

    }

    /**
     * Builds a fresh controller on each call and registers this fragment as its callback, so the
     * result arrives through loadVideo.
     */
    private void loadData(){
        PhoneMediaVideoController phoneMediaVideoController = new PhoneMediaVideoController();
        phoneMediaVideoController.setLoadallvideomediainterface(this);
        phoneMediaVideoController.loadAllVideoMedia(mContext);
    }

    private void getVideoList() {

        String[] PROJECTION_BUCKET = {
                "bucket_id",
                "bucket_display_name",
                "datetaken",
                "_data"
        };
        // Closes the WHERE clause early so the provider groups rows by bucket
        String BUCKET_GROUP_BY = "1) GROUP BY 1,(2";

        // Sorts the grouped buckets by their newest date taken, so the album with the most recent
        // video comes first.
        String BUCKET_ORDER_BY = "MAX(datetaken) DESC";

        Cursor cur = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION_BUCKET, BUCKET_GROUP_BY, null, BUCKET_ORDER_BY);

        Log.v("ListingImages", " query count=" + cur.getCount());

        if (cur.moveToFirst()) {
            String bucket;
            String date;
            String data;
            long bucket_id;

            // Column indexes are looked up by name through the MediaStore constants, which name
            // the same columns as the projection.
            int bucketColumn = cur.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int dateColumn = cur.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
            int dataColumn = cur.getColumnIndex(MediaStore.Video.Media.DATA);
            int bucket_idColumn = cur.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);

            do {

                bucket = cur.getString(bucketColumn);
                date = cur.getString(dateColumn);
                data = cur.getString(dataColumn);
                bucket_id = cur.getInt(bucket_idColumn);

                // A row with a null or empty display name is skipped, so that bucket gets no
                // album.
                if (bucket != null && bucket.length() > 0) {
                    GalleryPhotoAlbum album = new GalleryPhotoAlbum();
                    album.setBucketId(bucket_id);
                    album.setBucketName(bucket);
                    album.setDateTaken(date);
                    album.setData(data);
                    // Runs one extra count query per album, matched by its bucket id.
                    album.setTotalCount(videoCountByAlbum(String.valueOf(bucket_id)));

                    arrayListAlbums.add(album);

                    Log.v("ListingImages", " bucket=" + bucket
                            + "  date_taken=" + date
                            + "  _data=" + data
                            + " bucket_id=" + bucket_id);
                }
            } while (cur.moveToNext());

        }

        // The cursor is closed only after every row has been copied into album objects.
        cur.close();

        // Called once the album list is complete, so the adapter starts from the full list.
        setData();
    }


    private void setData() {
        lvPhotoAlbum = (ListView)v. findViewById(R.id.fragment_create_gallery_listview);
        emptyView = (TextView)v. findViewById(R.id.searchEmptyView);
        // Returning true consumes every touch on the empty view, so touches there never reach the
        // views beneath it.
        emptyView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        emptyView.setText("NoPhotos");
        lvPhotoAlbum.setAdapter(listAdapter = new ListAdapter(mContext));
        // The first visible position is read here and restored by setSelection below, after the
        // listeners are attached.
        final int position = lvPhotoAlbum.getFirstVisiblePosition();
        // A stored value of 0 falls back to 2 columns; for example a stored 3 gives 3.
        if (Constant.getcoloumnno(getActivity()) == 0) {
            columnsCount = 2;
        } else {
            columnsCount = Constant.getcoloumnno(getActivity());
        }


        // In this mode a long press starts an action mode and later taps toggle checks, each
        // change going to the listener below.
        lvPhotoAlbum.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        lvPhotoAlbum.setMultiChoiceModeListener(new GridView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                int selectCount = lvPhotoAlbum.getCheckedItemCount();
                switch (selectCount) {
                    case 1:
                        mode.setTitle("1 Selected");
                        if (Constant.getsound(getActivity())) {
                            vibrator.vibrate(100);
                        } else {
                            Log.d("sound off", "");
                        }
                        break;
                    default:
                        break;
                }
                mode.setTitle(selectCount + " Selected");
                if (Constant.getsound(getActivity())) {
                    // Creates a new MediaPlayer on every check change, releasing the previous one.
                    if (mp != null) {
                        mp.release();
                    }
                    mp = MediaPlayer.create(getActivity(), R.raw.multimedia_3);
                    mp.start();
                } else {
                    Log.d("sound off", "");
                }

            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater inflater = mode.getMenuInflater();
                if (inflater != null) {
                    inflater.inflate(R.menu.menu_selected_items, menu);
                }


                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode,  MenuItem item) {


                switch (item.getItemId()) {

                    // Collects the folders of the checked albums, gathers every video path in
                    // those folders, and deletes those files.
                    case R.id.menu_dlt:

                        list = new ArrayList<String>();
                        Bucket_list = new ArrayList<Object>();


                        SparseBooleanArray selected = lvPhotoAlbum.getCheckedItemPositions();

                        // Checked positions are matched to album indexes, and each checked album
                        // adds the folder of its sample file; for example "/x/Camera/a.mp4" adds
                        // "/x/Camera".
                        for (int i = 0; i < arrayListAlbums.size(); i++) {
                            if (selected.get(i)) {
                                Log.e("Item : ", String.valueOf(i));

                                Bucket_list.add(new File(arrayListAlbums.get(i).getData()).getParent());
                            }
                        }

                        for (int j = 0; j < Bucket_list.size(); j++) {

                            // Every video is compared with every checked folder, so the cost grows
                            // as folders times videos, and only videos directly inside a folder
                            // match it.
                            for (int i = 0; i < arrayVideoDetails.size(); i++) {
                                if (String.valueOf(Bucket_list.get(j)).equals(new File(arrayVideoDetails.get(i).path).getParent())) {
                                    list.add(arrayVideoDetails.get(i).path);
                                }
                            }

                        }

                        Log.d("ITEM_LIST", String.valueOf(list));


                        for (int i = 0; i < list.size(); i++) {
                            try {
                                File filePath = new File(list.get(i));

                                // Takes the text after the last dot; a name with no dot gives
                                // lastIndexOf -1, so the whole name is used.
                                String sub_ext = filePath.getName().substring(filePath.getName().lastIndexOf(".") + 1);

                                // The media store row is deleted only after the file is gone from
                                // disk; any exception for one path is caught so the remaining
                                // paths are still tried.
                                if (filePath != null && filePath.exists() && filePath.delete()) {

                                    // Every path here comes from the video table, so a file with any
                                    // other extension is removed from the video table as well.
                                    if (sub_ext.equalsIgnoreCase("m4v") || sub_ext.equalsIgnoreCase("wmv") || sub_ext.equalsIgnoreCase("3gp") || sub_ext.equalsIgnoreCase("mp4") || sub_ext.equalsIgnoreCase("mkv") || sub_ext.equalsIgnoreCase("flv") || sub_ext.equalsIgnoreCase("avi")) {
                                        // Removes the media store row whose data column equals the
                                        // absolute path, then notifies observers of the file URI.
                                        mContext.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{filePath.getAbsolutePath()});
                                        mContext.getContentResolver().notifyChange(Uri.parse("file://" + filePath.getPath()), null);

                                    } else {

                                        mContext.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{filePath.getAbsolutePath()});
                                        mContext.getContentResolver().notifyChange(Uri.parse("file://" + filePath.getPath()), null);

                                    }

                                }
                            } catch (Exception e) {

                            }

                            // This loop runs once for every deleted path; it removes each checked
                            // album at its own index l and steps l back over the shrunk list.
                            for (int m = 0; m < arrayListAlbums.size(); m++) {

                                for (int j = 0; j < Bucket_list.size(); j++) {

                                    for (int l = 0; l < arrayListAlbums.size(); l++) {

                                        if (String.valueOf(Bucket_list.get(j)).equals(new File(arrayListAlbums.get(l).getData()).getParent()))
                                            arrayListAlbums.remove(l--);

                                    }


                                }


                            }


                        }
                        // Refreshes the list after albums have been removed from arrayListAlbums.
                        listAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }

                // The toast, and ending the action mode below, run for any clicked action item,
                // after the switch.
                Toast.makeText(mContext, "Delete Successfully", Toast.LENGTH_SHORT).show();

                // Finishing the action mode leaves selection mode and clears the checked items.
                mode.finish();
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        listAdapter.notifyDataSetChanged();
        lvPhotoAlbum.setSelection(position);

        lvPhotoAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the preview list for one album, passing its bucket name under "AlbumName";
                // request code 2 is the one onActivityResult checks for.
                Intent intent = new Intent(getActivity(), VideoPreviewlist.class);

                intent.putExtra("AlbumName", arrayListAlbums.get(position).getBucketName());
                startActivityForResult(intent, 2);

            }
        });


        lvPhotoAlbum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shows the check drawable as the selector while an item is selected and a
                // transparent one when nothing is.
                lvPhotoAlbum.setSelector(R.drawable.ic_done);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                lvPhotoAlbum.setSelector(R.color.transparent);
            }
        });

        // Starts loading every video's details, which the delete action needs.
        loadData();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with request code 2, whatever its result code, rebuilds the album list by
        // replacing this fragment with a new instance.
        if (requestCode == 2) {
            replaceFragment(new VideoAllbumFragment());
        }
    }

    /**
     * Replaces the content of frame_fragment_containers and adds the step to the back stack
     * without a name, so Back returns to the instance being replaced.
     */
    public void replaceFragment(Fragment someFragment) {

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.replace(R.id.frame_fragment_containers, someFragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Binds arrayListAlbums from the outer fragment to album rows; position indexes straight into
     * that list.
     */
    private class ListAdapter extends BaseFragmentAdapter {
        private Context mContext;
        private DisplayImageOptions options;
        private VideoThumbleLoader thumbleLoader;

        public ListAdapter(Context context) {
            mContext = context;

            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.nophotos)
                    .showImageForEmptyUri(R.drawable.nophotos)
                    .showImageOnFail(R.drawable.nophotos)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .considerExifParams(true)
                    .build();
            thumbleLoader = new VideoThumbleLoader(mContext);
        }

        @Override
        public boolean areAllItemsEnabled() {

            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        /**
         * Both branches return the album count; the list is checked for null only when
         * selectedAlbum is null, which then gives 0.
         */
        @Override
        public int getCount() {
            if (selectedAlbum != null) {
                return arrayListAlbums.size();
            } else
                return arrayListAlbums != null ? arrayListAlbums.size() : 0;
        }

        /**
         * Returns null, so code that needs an album reads arrayListAlbums by position instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        /**
         * The id is just the position, reported as stable through hasStableIds.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, and a new one is inflated only when none is
            // passed in.
            View vi = convertView;

            if (convertView == null)
                vi = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_gallery_album, parent, false);

            vi.getLayoutParams();
            arrayListAlbums.get(position);
            ImageView ivThumb = (ImageView) vi.findViewById(R.id.list_gallery_album_ib_right_arrow);

            // Glide loads a bitmap from the album's sample video file into the thumbnail view.
            Glide.with(mContext).load(Uri.fromFile(new File(arrayListAlbums.get(position).getData()))).asBitmap().into(ivThumb);

            TextView tvAlbumname = (TextView) vi.findViewById(R.id.list_gallery_album_tv_albumname2);
            // The typeface is created from the asset each time a row is bound.
            final Typeface custom_font = Typeface.createFromAsset(getResources().getAssets(), "GOTHAM-MEDIUM_20171113_133927395.OTF");
            tvAlbumname.setTypeface(custom_font);
            tvAlbumname.setText(arrayListAlbums.get(position).getBucketName());

            TextView tvcount = (TextView) vi.findViewById(R.id.list_gallery_album_tv_count2);
            tvcount.setText("" + arrayListAlbums.get(position).getTotalCount());

            // Cuts off the file name and the last character of its folder, then goes up one more
            // level; for example "/a/b/Camera/v.mp4" gives "/a/b/Camer" and then "/a/b". The path
            // needs at least two slashes, or substring gets a negative end and throws.
            String clipped = arrayListAlbums.get(position).getData().substring(0, arrayListAlbums.get(position).getData().lastIndexOf("/") - 1);
            String parentPath = clipped.substring(0, clipped.lastIndexOf("/"));


            TextView tvpath = (TextView) vi.findViewById(R.id.tvpath2);
            tvpath.setText(parentPath);

            return vi;
        }

        @Override
        public int getItemViewType(int position) {
            // Two view types are declared, 1 when an album is selected and 0 otherwise, though
            // getView inflates the same layout for both.
            return selectedAlbum != null ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * A null list counts as empty only when selectedAlbum is null, matching getCount.
         */
        @Override
        public boolean isEmpty() {
            if (selectedAlbum != null) {
                return arrayListAlbums.isEmpty();
            }
            return arrayListAlbums == null || arrayListAlbums.isEmpty();
        }
    }

    /**
     * Counts the videos whose bucket id equals the given id; any error or an empty result returns
     * 0.
     */
    private int videoCountByAlbum(String bucket) {
        try {
            String searchParams = null;
            Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            searchParams = "bucket_id = ?";

            // Every column is fetched only to count rows, so the sort order has no effect on the
            // result.
            Cursor mVideoCursor = getActivity().getContentResolver().query(queryUri, null, searchParams, new String[]{bucket}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            if (mVideoCursor.getCount() > 0) {
                int count = mVideoCursor.getCount();
                mVideoCursor.close();
                return count;
            } else {
                mVideoCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void loadVideo(ArrayList<PhoneMediaVideoController.VideoDetails> arrVideoDetails) {
        arrayVideoDetails = arrVideoDetails;
    }
}
