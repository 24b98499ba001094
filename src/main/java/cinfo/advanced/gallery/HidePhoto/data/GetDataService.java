/*
 * A started service that downloads theme data once into the local table. On each start it counts
 * the stored rows and, only when there are none and a network is up, runs a background task. That
 * task posts a form request, parses the JSON reply and inserts one row per array element through
 * DBHelper. Afterwards it sends the local broadcast ACTION_THEMES_LOADED. Binding is not
 * supported.
 */
package cinfo.advanced.gallery.HidePhoto.data;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cinfo.advanced.gallery.HidePhoto.data.DBInfo.Finger_Detail;
import cinfo.advanced.gallery.ads.cinfo_advanced_gallery_const;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDataService extends Service {
	/**
	 * Static, holding the raw text of the last response; it reads "blank" until a response
	 * arrives.
	 */
	public static String responseBody = "blank";
	/**
	 * Receivers registered with LocalBroadcastManager for this action learn that the fetch task
	 * has ended.
	 */
	public static final String ACTION_THEMES_LOADED = "cinfo.advanced.gallery.THEMES_LOADED";

	DBHelper DBHelper;
	Context context;
	Bitmap bit_icon, bit_image, bit_back, bit_display_back;
	byte[] byte_icon, byte_imgae, byte_back, byte_dis_back;
	
	String str_my = "";
	String str_sub = "";
	
	String theme_name;
	String theme_icon;
	String theme_image;
	String theme_back;
	String display_image;

	/**
	 * PNG is lossless, so Bitmap.compress ignores the quality argument 0.
	 */
	public static byte[] getBytes(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
		return stream.toByteArray();
	}

	int checkCount = 0;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service runs only through startService.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// context and DBHelper are set here before the task starts, and both getThemeDetail and
		// onPostExecute rely on them.
		context = getApplicationContext();
		DBHelper = new DBHelper(context);
		checkCount = DBHelper.checkData();
		
		
		// Both must hold. If an earlier fetch stored even one row, later starts never download
		// again.
		if (isOnline() && checkCount == 0) {
			
			new PrefetchThemeData().execute();
			

		}
	}

	/**
	 * Async Task to make http call
	 */
	private class PrefetchThemeData extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			getThemeDetail();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the main thread after doInBackground returns. getThemeDetail swallows its
			// own exceptions, so this broadcast is sent even when the request or parsing failed.
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_THEMES_LOADED));
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Runs on the AsyncTask's worker thread and does both the network call and the database
	 * inserts.
	 */
	private void getThemeDetail() {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(cinfo_advanced_gallery_const.THEME_SERVICE_URL + "get_photovideo_hide_data.php");

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
			pairs.add(new BasicNameValuePair("atoken", "YOUR_ATOKEN"));
			
			httppost.setEntity(new UrlEncodedFormEntity(pairs));

			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			responseBody = EntityUtils.toString(entity);
			Log.i("Response : ", "" + responseBody);
			JSONObject jObj = new JSONObject(responseBody);

			// getInt throws JSONException when "success" is missing or not a number; the handler
			// below catches it and nothing is inserted.
			int success = jObj.getInt("success");
			
			
			// Any value other than 1 stores nothing.
			if(success == 1) {	
				
				JSONArray theme_ary = jObj.getJSONArray("data");
				Log.i("Result Json : ", "" + theme_ary);

				// Each element maps theme_id, full_image and disp_image to the id, back and
				// display columns. Each insert is separate, so if the third of three elements
				// lacks disp_image, two rows are stored and the loop stops. Those two rows then
				// make checkCount nonzero on later starts.
				for (int i = 0; i < theme_ary.length(); i++) {
					
					JSONObject theme_obj = theme_ary.getJSONObject(i);
					
					int finger_id = theme_obj.getInt("theme_id");
					String finger_back = theme_obj.getString("full_image");
					String display_image = theme_obj.getString("disp_image");
										
					ContentValues themeInsert = new ContentValues();
					themeInsert.put(Finger_Detail.FINGER_ID, finger_id);
					themeInsert.put(Finger_Detail.FINGER_BACK, finger_back);
					themeInsert.put(Finger_Detail.FINGER_DISPLAY, display_image);
					themeInsert.put(Finger_Detail.DOWNLOAD_FLAG, 0);
					
					// Each call opens and closes the database once, so n elements mean n
					// open/close cycles.
					DBHelper.insertRecord(Finger_Detail.TABLE_FINGER_DETAIL, themeInsert);
					
				}
				
			}
			
			
		} catch (ClientProtocolException e) {

		} catch (IOException e) {

		} catch(JSONException e) {
			
		}

	}

}
