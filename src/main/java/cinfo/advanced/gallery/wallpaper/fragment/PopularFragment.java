/*
 * Fetches popular images from a picture search service, filtered by the current wallpaper type,
 * and shows their previews in a two-column grid with favorite and like counts. onCreateView builds
 * the request URL and calls GetData, which shows a modal progress dialog and sends an asynchronous
 * JSON request. Its callback parses the reply with Gson into a User holding the total and the hit
 * list, stores the list in datalist, and only then attaches the CustomGrid adapter. The adapter
 * and the click listener both read datalist by position, so both depend on that callback having
 * run. When the ad flag is on, a banner is added to the layout and destroyed along with the view.
 */
package cinfo.advanced.gallery.wallpaper.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.ads.cinfo_advanced_gallery_const;
import cinfo.advanced.gallery.wallpaper.DataModel.User;
import cinfo.advanced.gallery.wallpaper.DataModel.Utils;
import cinfo.advanced.gallery.wallpaper.WallPaperViewActivity;
import cinfo.advanced.gallery.wallpaper.WallPaper_Main_Activity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class PopularFragment extends Fragment {

    /**
     * Taken from the inflated root view and used for the progress dialog and for the adapter's
     * layout inflater.
     */
    Context context;
    GridView grid;
    CustomGrid adapter;
    private ProgressDialog dialog;
    String url = "";
    private int total_count;
    /**
     * Null until the first successful reply, and replaced as a whole by each later reply; the
     * adapter and the click listener index straight into it.
     */
    private ArrayList<User> datalist;
    Utils utils;
    private Toolbar toolbar;
    private String query;
    private String new_url;
    // FB adView
    private AdView adView;
    private int columnsCount;

    private LinearLayout mAdView;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_list, container, false);
        context = rootView.getContext();
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar1);
        toolbar.setVisibility(View.GONE);

        // Fb ad call
        if (cinfo_advanced_gallery_const.isActive_ad) {
            // Instantiate an AdView view
            adView = new AdView(getActivity(), cinfo_advanced_gallery_const.FB_BANNER_AD_PUB_ID, AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = (LinearLayout) rootView.findViewById(R.id.banner_container9);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            // Request an ad
            adView.loadAd();
        }

        grid = (GridView) rootView.findViewById(R.id.grid);
        // Created here but attached only in the request callback, because attaching it now would
        // make the grid call getCount on a still-null datalist.
        adapter = new CustomGrid(context);


        // query ends up equal to TYPE in both branches; the equalsIgnoreCase call throws if TYPE
        // is null.
        if (WallPaper_Main_Activity.TYPE.equalsIgnoreCase("")) {
            query = "";
        } else {
            query = WallPaper_Main_Activity.TYPE;
        }

        // query goes at the end as the q parameter, so an empty query sends an empty q;
        // per_page=200 caps a single response at 200 hits.
        new_url = cinfo_advanced_gallery_const.PICTURE_SEARCH_URL + "?key=YOUR_PIXABAY_API_KEY&image_type=photos&order=popular&pretty=true&per_page=200&safesearch=true&q=" + query;

        GetData(new_url);

        // Cells appear in list order, so the tapped position indexes datalist directly; tapping
        // the third cell (position 2) opens datalist.get(2).
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), WallPaperViewActivity.class);
                // The webformat URL is sent as the high-quality image and the preview URL as the
                // low-quality one.
                intent.putExtra("img_url_high", datalist.get(position).getWebformatURL());
                intent.putExtra("img_url_low", datalist.get(position).getPreviewURL());
                startActivity(intent);

            }
        });

        return rootView;
    }

    public void GetData(String URL) {
        // Each call builds a new dialog and overwrites the field, so the callback dismisses the
        // dialog from the latest call.
        dialog = new ProgressDialog(context);
        // A BadTokenException from either show call is logged, not rethrown, so the request below
        // is still sent even if the dialog never appears.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.d("BadTokenException 1 : ", e.toString());
        }
        // The dialog is made non-cancelable and given a transparent background and a custom layout
        // between the two show calls.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.d("BadTokenException 2 : ", e.toString());
        }

        AQuery aq = new AQuery(getActivity());
        aq.ajax(URL, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // Left before the answer: no activity, and the dialog's window may be gone.
                if (!isAdded()) {
                    return;
                }

                // A null json means the request or its parsing failed; the dialog is dismissed on
                // both branches so it never stays on screen.
                if (json != null) {

                    dialog.dismiss();

                    // The org.json object is turned back into text and reparsed into a Gson tree,
                    // because Gson reads its own tree types, not org.json objects.
                    JsonElement jelement = new JsonParser().parse(json.toString());
                    Type type = new TypeToken<User>() {
                    }.getType();
                    // Maps the top-level reply object onto User, from which the total hit count
                    // and the hits list are read.
                    User response = new Gson().fromJson(jelement, type);
                    total_count = response.getTotalHits();
                    datalist = response.getHits();

                    // Attached only once datalist is set; a later reply reattaches the same
                    // adapter, which then reads the new list.
                    grid.setAdapter(adapter);
                    grid.setNumColumns(2);
                } else {
                    dialog.dismiss();
                    // getActivity is non-null here because the isAdded check above returned early
                    // otherwise.
                    Toast.makeText(getActivity(), "Please Try Again Latter..", Toast.LENGTH_LONG).show();
                }

            }
        });


    }

    /**
     * Holds no list of its own; its count and items come from the fragment's datalist field.
     */
    public class CustomGrid extends BaseAdapter {
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private Context mContext;
        private DisplayImageOptions options;

        public CustomGrid(Context c) {
            mContext = c;

            // The nophotos drawable stands in while loading, for an empty URI and on failure;
            // images are cached in memory and on disk.
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.nophotos).showImageForEmptyUri(R.drawable.nophotos).
                    showImageOnFail(R.drawable.nophotos).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();

            // ImageLoader is a process-wide singleton, so this call configures shared state, not
            // just this adapter.
            imageLoader.init(ImageLoaderConfiguration.createDefault(c));
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, matching how the click listener indexes datalist.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            LayoutInflater inflater = (LayoutInflater) PopularFragment.this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A holder is created only for a freshly inflated cell and kept as its tag, so
            // recycled cells reuse their holder.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.wallpaper_view, parent, false);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.grid_image = (ImageView) convertView.findViewById(R.id.album_image);
            holder.tvfavorite = (TextView) convertView.findViewById(R.id.tvfavorite);
            holder.tvlike = (TextView) convertView.findViewById(R.id.tvlike);

            // The small preview URL fills the cell, with the placeholder shown until it loads.
            imageLoader.displayImage((datalist.get(position).previewURL), holder.grid_image, options);
            holder.tvfavorite.setText((datalist.get(position).favorites));
            holder.tvlike.setText((datalist.get(position).likes));

            return convertView;
        }
    }

    public class ViewHolder {
        private ImageView grid_image;
        private TextView tvfavorite;
        private TextView tvlike;
    }

    @Override
    public void onDestroyView() {
        // adView is null when ads are off, so destroy runs only if a banner was created, and
        // before the superclass tears down the view.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroyView();
    }
}
