/*
 * Shows a two-column grid of image search results fetched as JSON from a remote picture search
 * URL. onCreate reads the search term and filters from the intent extras, maps a few display
 * labels to query values, tints the toolbar, builds the request URL and calls GetData. GetData
 * shows a non-cancelable progress dialog and requests the URL asynchronously. Its callback parses
 * the reply into User, stores the hits in datalist, and only then attaches the adapter. Tapping a
 * cell opens WallPaperViewActivity with that hit's two image URLs. An optional banner ad lives and
 * dies with the activity.
 */
package cinfo.advanced.gallery.wallpaper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import cinfo.advanced.gallery.activity.Constant;
import cinfo.advanced.gallery.ads.cinfo_advanced_gallery_const;
import cinfo.advanced.gallery.wallpaper.DataModel.User;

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

public class WallPaper_ListActivity extends AppCompatActivity {

    CustomGrid adapter;
    private int total_count, columnsCount;
    /**
     * Stays null until the first successful response. CustomGrid and the item click listener both
     * index into it directly.
     */
    private ArrayList<User> datalist;
    GridView grid;
    private TextView tvname;
    private ImageView img_menu;
    private ImageView img_back;
    private ImageView ivsearch;
    private ProgressDialog dialog;
    private String URL_NAME;
    private Toolbar toolbar;
    /**
     * This starting value is replaced in onCreate before it is ever used.
     */
    private int color_value_change = -1526726656;
    String url = "";
    private String color,min_width,min_height,orientation;
    private String new_url;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The banner is created only when ads are enabled, so adView stays null otherwise.
        if(cinfo_advanced_gallery_const.isActive_ad) {
            adView = new AdView(this, cinfo_advanced_gallery_const.FB_BANNER_AD_PUB_ID, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container9);
            adContainer.addView(adView);
            adView.loadAd();
        }

        // getString returns null for a missing key, so any of these fields can still be null when
        // extras exist.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            URL_NAME = "";
            color = "";
            orientation = "";
            min_width = "";
            min_height = "";
        } else {
            URL_NAME = extras.getString("TYPE");
            color=  extras.getString("color");
            orientation=extras.getString("orientation");
            min_width=extras.getString("min_width");
            min_height=extras.getString("min_height");
        }
        // These checks map display labels to query values and guard against null. The Editor's
        // Choice label only matches with its trailing space.
        if (color != null && color.equalsIgnoreCase("All")) {
            color = "all";
        }
        if (color != null && color.equalsIgnoreCase("Editor's Choice ")) {
            color = "ec";
        }
        if (orientation != null && orientation.equalsIgnoreCase("All")) {
            orientation = "all";
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(URL_NAME);

        // The int from Constant.getapi_key is used as the toolbar colour.
        color_value_change = Constant.getapi_key(this);
        changeBackgroundColor(color_value_change);

        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        setSupportActionBar(toolbar);
        img_menu.setVisibility(View.GONE);
        ivsearch.setVisibility(View.GONE);

        grid = (GridView) findViewById(R.id.grid);
        // The adapter is built now but attached only after data arrives, because its getCount
        // reads datalist.
        adapter = new CustomGrid(WallPaper_ListActivity.this);


        // Values are concatenated as they are, so a null extra appears as the text null in the
        // query. The color value fills both the order and colors parameters, and 200 hits are
        // requested per page.
        new_url=cinfo_advanced_gallery_const.PICTURE_SEARCH_URL + "?key=YOUR_PIXABAY_API_KEY&image_type=photo&q="+URL_NAME+"&order="+color+"&pretty=true&per_page=200&min_width="+min_width+"&min_height="+min_height+"&colors="+color+"&orientation="+orientation;

        GetData(new_url);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes datalist directly. Clicks can only arrive once the adapter
                    // is attached, by which point datalist holds the response.
                    Intent i = new Intent(WallPaper_ListActivity.this, WallPaperViewActivity.class);
                    i.putExtra("img_url_high", datalist.get(position).getWebformatURL());
                    i.putExtra("img_url_low", datalist.get(position).getPreviewURL());
                    startActivity(i);
            }
        });

    }

    /**
     * A value of 0 falls back to R.color.toolbar_color, and any other int is applied as an ARGB
     * colour. Either way the value is stored in color_value_change.
     */
    private void changeBackgroundColor(int selectedColor_bg) {

        if (selectedColor_bg == 0) {
            color_value_change = selectedColor_bg;
            toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        } else {
            color_value_change = selectedColor_bg;
            toolbar.setBackgroundColor(selectedColor_bg);
        }


    }


    /**
     * Adapter over the activity's datalist field rather than a copy, so it always reads whatever
     * list the last response stored.
     */
    public class CustomGrid extends BaseAdapter {
        private Context mContext;
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions options;

        public CustomGrid(Context c) {
            mContext = c;
            // The same nophotos drawable shows while loading, for an empty URI and on failure.
            // Loaded images are cached in memory and on disk.
            this.options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.nophotos)
                    .showImageForEmptyUri(R.drawable.nophotos)
                    .showImageOnFail(R.drawable.nophotos).cacheInMemory(true)
                    .cacheOnDisc(true).considerExifParams(true).build();

            // This initialises the shared ImageLoader singleton with a default configuration built
            // from this context.
            this.imageLoader.init(ImageLoaderConfiguration.createDefault(c));
        }

        public int getCount() {
            return datalist.size();
        }

        public Object getItem(int position) {
            return datalist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * The row view is reused through the ViewHolder stored in its tag, but the three child
         * views are looked up again on every call.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            LayoutInflater inflater = (LayoutInflater) WallPaper_ListActivity.this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.wallpaper_view, parent,
                        false);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.grid_image = (ImageView) convertView
                    .findViewById(R.id.album_image);
            holder.tvfavorite = (TextView) convertView
                    .findViewById(R.id.tvfavorite);
            holder.tvlike = (TextView) convertView.findViewById(R.id.tvlike);

             // Loads the preview image asynchronously into the cell, showing the placeholder from
             // options until it arrives.
             imageLoader.displayImage(datalist.get(position).previewURL, holder.grid_image, options);
            holder.tvfavorite.setText(datalist.get(position).favorites);
            holder.tvlike.setText(datalist.get(position).likes);

            return convertView;
        }

    }

    /**
     * Keeps a row's child views. It is stored as the row's tag so a recycled row finds its holder
     * again.
     */
    public class ViewHolder {
        private ImageView grid_image;
        private TextView tvfavorite;
        private TextView tvlike;

    }

    /**
     * Opens a progress dialog, then requests the URL as JSON through AQuery. The callback later
     * receives the parsed object, or null when nothing usable came back.
     */
    public void GetData(String URL) {
        dialog = new ProgressDialog(WallPaper_ListActivity.this);
        try {
            // show throws BadTokenException when the activity window is not valid. Here it is
            // logged and setup carries on.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.d("BadTokenException 1 : ", e.toString());
        }
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The custom layout and transparent background are applied between the two guarded show
        // calls.
        dialog.setContentView(R.layout.dialog);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.d("BadTokenException 2 : ", e.toString());
        }
        AQuery aq = new AQuery(WallPaper_ListActivity.this);
        aq.ajax(URL, JSONObject.class, new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jobj, AjaxStatus status) {


                // Both branches dismiss the dialog, so it never outlives the request.
                if (jobj != null) {
                    dialog.dismiss();
                    JsonParser parser = new JsonParser();


                    // The org.json object is turned back into text and read with Gson. User models
                    // the whole reply, and getTotalHits and getHits read its fields.
                    JsonElement jelement = parser.parse(jobj.toString());
                    Gson gson = new Gson();
                    Type type = new TypeToken<User>() {
                    }.getType();


                    User response = gson.fromJson(jelement, type);

                    total_count = response.getTotalHits();
                    datalist = response.getHits();

                    // Attaching the adapter here, after datalist is set, is what first makes the
                    // grid call getCount.
                    grid.setAdapter(adapter);
                    grid.setNumColumns(2);

                } else {
                    // On a null reply datalist keeps its previous value and the grid is left
                    // unchanged.
                    dialog.dismiss();
                    Toast.makeText(WallPaper_ListActivity.this,
                            "Please Try Again Latter..", Toast.LENGTH_LONG).show();

                }
            }

        });
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // adView is null when ads were off at creation, so it is destroyed only if the banner was
        // built.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
