/*
 * Fetches wallpapers from an image-search API and shows them as a two-column thumbnail grid,
 * opening a tapped one in WallPaperViewActivity. onCreateView adds an optional banner, chooses the
 * sort order and search term from WallPaper_Main_Activity.TYPE, then calls GetData. GetData shows
 * a blocking progress dialog and requests JSON with AQuery; its callback parses the reply with
 * Gson into User and stores the hits in datalist before attaching the CustomGrid adapter. The
 * adapter and the click listener both index that same list. onDestroyView destroys the banner when
 * one was built.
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

public class LatestFragment extends Fragment {

    Context context;
    CustomGrid adapter;
    GridView grid;
    String url = "";

    private int total_count,columnsCount;
    private Toolbar toolbar;
    private String new_url,query;
    private ProgressDialog dialog;

    /**
     * Stays null until a response arrives, which is why the adapter is attached only in the
     * callback.
     */
    private ArrayList<User> datalist;

    private LinearLayout mAdView;
    /**
     * Set only when ads are active; onDestroyView checks it for null before destroying it.
     */
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_list, container, false);
        context = rootView.getContext();
        toolbar = (Toolbar)rootView.findViewById(R.id.toolbar1);
        toolbar.setVisibility(View.GONE);

        // The banner is added to the layout's banner container and starts loading at once.
        if (cinfo_advanced_gallery_const.isActive_ad) {
            adView = new AdView(getActivity(), cinfo_advanced_gallery_const.FB_BANNER_AD_PUB_ID, AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = (LinearLayout)rootView.findViewById(R.id.banner_container9);

            // Add the ad view to your activity layout
            adContainer.addView(adView);

            // Request an ad

            adView.loadAd();

        }

        grid = (GridView)rootView.findViewById(R.id.grid);
        adapter = new CustomGrid(context);

        // For TYPE "beautiful" in any case the request asks for popular photos with a single space
        // as q; any other TYPE, such as "cars", asks for the latest photos matching q=cars. The
        // term and space are appended without URL encoding.
        if ((WallPaper_Main_Activity.TYPE).equalsIgnoreCase("beautiful")) {
            query = " ";
            new_url = cinfo_advanced_gallery_const.PICTURE_SEARCH_URL + "?key=YOUR_PIXABAY_API_KEY&image_type=photos&order=popular&pretty=true&per_page=200&safesearch=true&q="+query;

        } else {
            query = WallPaper_Main_Activity.TYPE;
            new_url = cinfo_advanced_gallery_const.PICTURE_SEARCH_URL + "?key=YOUR_PIXABAY_API_KEY&image_type=photos&order=latest&pretty=true&per_page=200&safesearch=true&q="+query;
        }
        // Only queues the request; nothing is shown in the grid until the callback sets the
        // adapter.
        GetData(new_url);

        // The tapped position maps straight to datalist; the webformat URL is passed as
        // "img_url_high" and the preview URL as "img_url_low".
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), WallPaperViewActivity.class);
                intent.putExtra("img_url_high", datalist.get(position).getWebformatURL());
                intent.putExtra("img_url_low", datalist.get(position).getPreviewURL());
                startActivity(intent);

            }
        });

        return rootView;
    }

    /**
     * The dialog is created from the fragment's context, made non-cancelable and restyled before
     * the request is sent; both callback branches dismiss it.
     */
    public void GetData(String URL) {

        dialog = new ProgressDialog(context);
        // Each show is wrapped so that a BadTokenException, thrown when the window cannot be
        // attached, is only logged.
        try {
            dialog.show();
        }catch (WindowManager.BadTokenException e){
            Log.d("BadTokenException 1 : ",e.toString());
        }
        dialog.setCancelable(false);

        // A transparent background with the dialog layout leaves just that layout visible instead
        // of the default progress box.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog);
        try {
            dialog.show();
        }catch (WindowManager.BadTokenException e){
            Log.d("BadTokenException 2 : ",e.toString());
        }

        AQuery aq = new AQuery(getActivity());
        aq.ajax(URL, JSONObject.class, new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // Left before the answer: no activity, and the dialog's window may be gone.
                if (!isAdded()) {
                    return;
                }

                // A null object covers both a failed request and a body that is not a JSON object;
                // the user then sees a toast.
                if(json != null) {
                    dialog.dismiss();

                    // Re-parsing the JSON text lets Gson map it onto User, whose totals and hits
                    // list are read next.
                    JsonElement jelement=new JsonParser().parse(json.toString());
                    Type type = new TypeToken<User>() {}.getType();
                    User response=new Gson().fromJson(jelement, type);

                    total_count = response.getTotalHits();
                    datalist = response.getHits();

                    // Attaching the adapter only after datalist is set keeps getCount from reading
                    // a null list; the grid is fixed at 2 columns.
                    grid.setAdapter(adapter);
                    grid.setNumColumns(2);
                }
                else
                {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), "Please Try Again Latter..", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Binds each datalist entry to a wallpaper_view row; it reads the fragment's list directly, so
     * it shows whatever the last response stored.
     */
    public class CustomGrid extends BaseAdapter {

        private Context mContext;
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions options;

        public CustomGrid(Context c) {
            mContext = c;

            options = new DisplayImageOptions.Builder()

                    .showImageOnLoading(R.drawable.nophotos)
                    .showImageForEmptyUri(R.drawable.nophotos)
                    .showImageOnFail(R.drawable.nophotos).cacheInMemory(true)
                    .cacheOnDisc(true).considerExifParams(true).build();

            // Configures the shared ImageLoader singleton with default settings built from this
            // context.
            imageLoader.init(ImageLoaderConfiguration.createDefault(c));

        }

        @Override
        public int getCount() {
            // Valid only after the callback has set datalist, which holds because the adapter is
            // attached there.
            return datalist.size();

        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder = null;
            // New rows are inflated and tagged with a holder; recycled rows reuse the holder from
            // their tag.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.wallpaper_view, parent, false);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            holder.tvfavorite = (TextView) convertView.findViewById(R.id.tvfavorite);
            holder.tvlike = (TextView) convertView.findViewById(R.id.tvlike);

            holder.grid_image = (ImageView) convertView.findViewById(R.id.album_image);

            // Loads the hit's preview URL; the nophotos drawable covers loading, an empty URL and
            // a failed load.
            imageLoader.displayImage(datalist.get(position).previewURL, holder.grid_image, options);

            holder.tvfavorite.setText(datalist.get(position).favorites);
            holder.tvlike.setText(datalist.get(position).likes);
            return convertView;

        }
    }

    /**
     * Row views are kept in a holder stored on the row's tag.
     */
    public class ViewHolder {
        private ImageView grid_image;
        private TextView tvfavorite, tvlike;

    }

    @Override
    public void onDestroyView() {
        // A banner exists only when ads were active during onCreateView, so it is destroyed only
        // then, before the view is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroyView();
    }
}
