/*
 * Lists the editor's saved photos. onResume rebuilds the file list from the folder on each resume,
 * sorts it by last-modified time and sets a fresh adapter over it. A tap maps its grid position
 * back to that list and passes the file's absolute path to EditActivity as the picture extra.
 */
package cinfo.advanced.gallery.SavePhoto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cinfo.advanced.gallery.Edit.EditActivity;
import cinfo.advanced.gallery.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * The photos the photo editor saved under PicEditor/Images in external storage, newest first, in
 * a grid; a tapped photo opens in the editor.
 */
public class SmarteyeListActivity extends AppCompatActivity {
    GridView grid_saved;
    /**
     * Replaced in onResume; the click listener indexes it by position, so it must be the list the
     * current adapter reads.
     */
    ArrayList<File> arrPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smarteye_list);
        grid_saved = (GridView) findViewById(R.id.grid_saved);
        grid_saved.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SmarteyeListActivity.this, EditActivity.class);
                intent.putExtra("picture", arrPhotos.get(position).getAbsolutePath());
                startActivity(intent);
            }
        });
    }

    // Read on every resume, so a photo saved in the editor shows on the way back.
    @Override
    protected void onResume() {
        super.onResume();
        arrPhotos = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read, which leaves the
        // grid empty; every entry in the folder, subfolders included, is listed.
        File[] files = new File(Environment.getExternalStorageDirectory(), "/PicEditor/" + "Images/").listFiles();
        if (files != null) {
            arrPhotos.addAll(Arrays.asList(files));
        }
        Collections.sort(arrPhotos, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // Arguments reversed for newest first: a file modified at 2000 sorts before one
                // modified at 1000. Long.compare avoids the overflow a subtraction cast to int
                // could hit.
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });
        grid_saved.setAdapter(new SavedPhotoAdapter());
    }

    private class SavedPhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arrPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return arrPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The row layout's root is the ImageView itself, as the cast below needs.
                convertView = getLayoutInflater().inflate(R.layout.item_saved_photo, parent, false);
            }
            // Glide loads in the background and cancels an earlier load on a reused view, so a
            // recycled cell does not show the wrong photo.
            Glide.with(SmarteyeListActivity.this).load(arrPhotos.get(position)).into((ImageView) convertView);
            return convertView;
        }
    }
}
