/*
 * Shows a two-column grid of wallpaper thumbnails from an image-search request and opens a tapped
 * one in WallPaperViewActivity. onCreateView picks the search term from
 * WallPaper_Main_Activity.TYPE, builds the request URL and calls GetData, which shows a progress
 * dialog and fetches JSON with AQuery. The callback parses the body with Gson into a User whose
 * hits list becomes datalist. Only then is the CustomGrid adapter attached, so the adapter and the
 * click listener read datalist after it is filled.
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

public class EditorFragment extends Fragment {

	Context context;
	CustomGrid adapter;
	GridView grid;
	String url = "";

	private int total_count,columnsCount;
	private Toolbar toolbar;
	private String new_url,query;
	private ProgressDialog dialog;

	/**
	 * Null until the first successful response; a later response replaces the whole list.
	 */
	private ArrayList<User> datalist;

	private LinearLayout mAdView;
	private AdView adView;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_list, container, false);
		context = rootView.getContext();
		toolbar = (Toolbar)rootView.findViewById(R.id.toolbar1);
		toolbar.setVisibility(View.GONE);

		grid = (GridView)rootView.findViewById(R.id.grid);
		adapter = new CustomGrid(context);

		// The banner is built only when the shared ad flag is on, so adView stays null otherwise.
		if (cinfo_advanced_gallery_const.isActive_ad) {
			adView = new AdView(getActivity(), cinfo_advanced_gallery_const.FB_BANNER_AD_PUB_ID, AdSize.BANNER_HEIGHT_50);
			// Find the Ad Container
			LinearLayout adContainer = (LinearLayout)rootView.findViewById(R.id.banner_container9);

			// Add the ad view to your activity layout
			adContainer.addView(adView);

			// Request an ad

			adView.loadAd();

		}

		// The match ignores case, so a TYPE of "Beautiful" sends an empty q and "nature" sends
		// q=nature.
		if ((WallPaper_Main_Activity.TYPE).equalsIgnoreCase("beautiful")) {
			query = "";
		} else {
			query = WallPaper_Main_Activity.TYPE;
		}
		// query is appended as is, with no URL encoding, so a type with spaces or '&' changes the
		// query. per_page caps one response at 200 hits.
		new_url = cinfo_advanced_gallery_const.PICTURE_SEARCH_URL + "?key=YOUR_PIXABAY_API_KEY&image_type=photos&order=ec&pretty=true&per_page=200&safesearch=true&q="+query;

		// Returns as soon as the request is queued; the grid stays without an adapter until the
		// callback runs.
		GetData(new_url);

		// position indexes datalist directly; the high-detail extra gets the webformat URL and the
		// low one the preview URL.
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
	 * Blocks the screen with a non-cancelable dialog, then loads the URL as JSON; the dialog is
	 * dismissed in both callback branches.
	 */
	public void GetData(String URL) {

		dialog = new ProgressDialog(context);
		// Shown once before and once after restyling; each call is wrapped so a BadTokenException
		// is logged instead of crashing.
		try {
			dialog.show();
		}catch (WindowManager.BadTokenException e){
			Log.d("BadTokenException 1 : ",e.toString());
		}
		dialog.setCancelable(false);
		// Transparent window background plus the custom dialog layout, so only that layout is
		// visible.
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

				// A null object means the request or JSON parsing gave no result, and the user
				// gets a toast.
				if(json != null) {
					dialog.dismiss();

					// The org.json object is turned back into text so Gson can map it onto User.
					JsonElement jelement=new JsonParser().parse(json.toString());
					Type type = new TypeToken<User>() {}.getType();
					User response=new Gson().fromJson(jelement, type);

					total_count = response.getTotalHits();
					datalist = response.getHits();

					// The adapter is attached only here, after datalist is set; a column count of
					// 2 is fixed each time.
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
	 * Reads the outer datalist live rather than a copy, so its counts follow whatever the last
	 * response stored.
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

			// Sets up the shared ImageLoader singleton from this context with default settings.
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
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// Uses the fragment's context rather than mContext to get the inflater.
			LayoutInflater inflater = (LayoutInflater) EditorFragment.this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
			ViewHolder holder = null;
			// A fresh row gets its holder stored as the view's tag; a recycled row gets that
			// holder back.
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

			// Loads the preview URL; nophotos shows while loading, for an empty URL and on
			// failure.
			imageLoader.displayImage(datalist.get(position).previewURL, holder.grid_image, options);

			holder.tvfavorite.setText(datalist.get(position).favorites);
			holder.tvlike.setText(datalist.get(position).likes);

			return convertView;

		}
	}

	public class ViewHolder {
		private ImageView grid_image;
        private TextView tvfavorite, tvlike;

    }
}
