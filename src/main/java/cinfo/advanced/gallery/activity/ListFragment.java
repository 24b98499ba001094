/*
 * Shows the albums in a ListView and uses the inherited grid only for one album's photos. The
 * overridden showAlbums and openAlbum call the base versions first, so arrayListPhotos and the
 * back row change just as in GalleryFragment. Each then swaps which of the two views is visible.
 */
package cinfo.advanced.gallery.activity;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.adapter.BaseFragmentAdapter;
import cinfo.advanced.gallery.data.GalleryPhotoAlbum;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * The same photo albums as GalleryFragment, as a list (thumbnail, name, count and the folder they
 * are in); an album shows its photos in the grid.
 */
public class ListFragment extends GalleryFragment {

    @Override
    void showAlbums() {
        super.showAlbums();
        // A new ListAdapter is set on every call, so the list reflects the current
        // arrayListAlbums, also after loadData has replaced it.
        lvPhotoAlbum.setAdapter(new ListAdapter());
        lvPhotoAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap goes through the overridden openAlbum, which hides the list and reveals
                // the grid.
                openAlbum(arrayListAlbums.get(position));
            }
        });
        lvPhotoAlbum.setVisibility(View.VISIBLE);
        mGridView.setVisibility(View.GONE);
    }

    @Override
    void openAlbum(GalleryPhotoAlbum album) {
        super.openAlbum(album);
        // The back row's click calls showAlbums, which brings the list back and hides the grid
        // again.
        lvPhotoAlbum.setVisibility(View.GONE);
        mGridView.setVisibility(View.VISIBLE);
    }

    private class ListAdapter extends BaseFragmentAdapter {

        @Override
        public int getCount() {
            // The count follows arrayListAlbums only, since this list never shows photos.
            return arrayListAlbums.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayListAlbums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_gallery_album, parent, false);
            }
            // Each row uses the album's first item as its thumbnail. The path text is the folder
            // two levels above that item, so /sdcard/DCIM/Camera/a.jpg shows /sdcard/DCIM.
            GalleryPhotoAlbum album = arrayListAlbums.get(position);
            ImageView ivThumb = (ImageView) convertView.findViewById(R.id.list_gallery_album_ib_right_arrow);
            Glide.with(mContext).load(Uri.fromFile(new File(album.getData()))).asBitmap().into(ivThumb);
            ((TextView) convertView.findViewById(R.id.list_gallery_album_tv_albumname2)).setText(album.getBucketName());
            ((TextView) convertView.findViewById(R.id.list_gallery_album_tv_count2)).setText("" + album.getTotalCount());
            ((TextView) convertView.findViewById(R.id.tvpath2)).setText(new File(album.getData()).getParentFile().getParent());
            return convertView;
        }
    }
}
