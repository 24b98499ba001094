/*
 * Loads the picture in two steps with Universal Image Loader and keeps the last loaded bitmap in a
 * field. The button hands that field to SetWallpaperTask. displayImage puts the low picture into
 * the view. Once it has loaded, loadImage fetches the high one, which replaces both the view and
 * the field.
 */
package cinfo.advanced.gallery.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cinfo.advanced.gallery.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;

/**
 * One picture of the wallpaper grids: shows img_url_low at once, then img_url_high when it has
 * loaded, and sets the picture shown as the device wallpaper.
 */
public class WallPaperViewActivity extends AppCompatActivity {

    private ImageView imgwallpaper;
    private Button btnsetwallpaper;
    /**
     * Null until the low picture has finished loading.
     */
    private Bitmap bitmap;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);

        imgwallpaper = (ImageView) findViewById(R.id.imgwallpaper);
        btnsetwallpaper = (Button) findViewById(R.id.btnsetwallpaper);

        final String img_url_low = getIntent().getStringExtra("img_url_low");
        final String img_url_high = getIntent().getStringExtra("img_url_high");

        // nophotos shows while loading and on failure. Pictures are cached in memory and on disk,
        // and EXIF orientation is applied.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.nophotos)
                .showImageOnFail(R.drawable.nophotos).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true).build();
        // The loader must be initialised before displayImage or loadImage is called.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // The high picture is asked for once the low one shows, so it always ends on top.
        imageLoader.displayImage(img_url_low, imgwallpaper, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                bitmap = loadedImage;
                imageLoader.loadImage(img_url_high, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        bitmap = loadedImage;
                        imgwallpaper.setImageBitmap(loadedImage);
                    }
                });
            }
        });

        btnsetwallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any picture has arrived shows wall_loading instead of starting the
                // task.
                if (bitmap == null) {
                    Toast.makeText(WallPaperViewActivity.this, R.string.wall_loading, Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the bitmap held at the moment of the tap; a later high load doesn't
                    // change a task that is already running.
                    new SetWallpaperTask().execute(bitmap);
                }
            }
        });
    }

    private class SetWallpaperTask extends AsyncTask<Bitmap, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Bitmap... bitmaps) {
            try {
                // Setting the wallpaper runs on the task's background thread, off the main thread.
                WallpaperManager.getInstance(getApplicationContext()).setBitmap(bitmaps[0]);
                return true;
            } catch (IOException e) {
                // An IOException makes the task report false, which shows the wall_not_set toast.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean done) {
            Toast.makeText(WallPaperViewActivity.this, done ? R.string.wall_set : R.string.wall_not_set, Toast.LENGTH_SHORT).show();
        }
    }
}
