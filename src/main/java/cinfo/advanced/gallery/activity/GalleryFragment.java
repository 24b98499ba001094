/*
 * Shows either the photo albums or one set of photos in a single grid, and which one it shows
 * depends only on whether arrayListPhotos is null. onCreateView sizes the grid, wires the clicks
 * and then calls loadData. Subclasses override loadData to fill arrayListAlbums or to call
 * showPhotos straight away. showAlbums, openAlbum and showPhotos switch the mode and tell
 * GridAdapter to redraw. GridAdapter reads the same two lists on every call, so a list must be set
 * before notifyDataSetChanged runs.
 */
package cinfo.advanced.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cinfo.advanced.gallery.ApplicationOwnGallery;
import cinfo.advanced.gallery.Edit.EditActivity;
import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.adapter.BaseFragmentAdapter;
import cinfo.advanced.gallery.component.PhoneMediaControl;
import cinfo.advanced.gallery.data.GalleryPhotoAlbum;
import cinfo.advanced.gallery.data.MediaObject;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * The photo albums as a grid (thumbnail, name, count) in PhoneMediaControl's stored order. An album
 * shows its photos in the same grid, with a row on top leading back to the albums; a photo opens in
 * the photo editor.
 */
public class GalleryFragment extends Fragment {

    Context mContext;
    View v;
    GridView mGridView;
    ListView lvPhotoAlbum;
    TextView tvAlbumBack;
    ArrayList<GalleryPhotoAlbum> arrayListAlbums = new ArrayList<>();
    /** The photos on show; null while the albums show. */
    ArrayList<MediaObject> arrayListPhotos;
    private GridAdapter gridAdapter;
    private int itemWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        v = inflater.inflate(R.layout.fragment_gallery, container, false);
        tvAlbumBack = (TextView) v.findViewById(R.id.album_back);
        lvPhotoAlbum = (ListView) v.findViewById(R.id.album_list);
        mGridView = (GridView) v.findViewById(R.id.photo_grid);

        // A stored column count of 0 means none has been chosen, so the grid falls back to two
        // columns.
        int columnsCount = Constant.getcoloumnno(getActivity()) == 0 ? 2 : Constant.getcoloumnno(getActivity());
        // Leaves one 4dp gap at each side and between every pair of columns, hence columnsCount +
        // 1 gaps, and integer division rounds down. For example, a 1080-pixel screen, 3 columns
        // and a 12-pixel gap give (1080 − 48) / 3 = 344.
        itemWidth = (ApplicationOwnGallery.displaySize.x - ((columnsCount + 1) * ApplicationOwnGallery.dp(4))) / columnsCount;
        mGridView.setNumColumns(columnsCount);
        mGridView.setColumnWidth(itemWidth);
        // The adapter is kept in a field so each mode switch can call notifyDataSetChanged on it.
        mGridView.setAdapter(gridAdapter = new GridAdapter());
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null photo list means albums are on show, so the position indexes
                // arrayListAlbums; otherwise it indexes the photos on show.
                if (arrayListPhotos == null) {
                    openAlbum(arrayListAlbums.get(position));
                } else {
                    // The editor gets the tapped photo's file path under the "picture" extra.
                    Intent intent = new Intent(getActivity(), EditActivity.class);
                    intent.putExtra("picture", arrayListPhotos.get(position).getPath());
                    startActivity(intent);
                }
            }
        });
        tvAlbumBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlbums();
            }
        });
        // Runs last because loadData and the show methods it reaches use gridAdapter and
        // tvAlbumBack, which must already be set.
        loadData();
        return v;
    }

    /**
     * By default the albums are read from the media store on the calling thread and then shown at
     * once.
     */
    void loadData() {
        arrayListAlbums = PhoneMediaControl.loadAlbums(mContext);
        showAlbums();
    }

    void showAlbums() {
        // The photo list is cleared before the redraw, so the adapter counts and draws albums
        // again.
        arrayListPhotos = null;
        tvAlbumBack.setVisibility(View.GONE);
        gridAdapter.notifyDataSetChanged();
    }

    void openAlbum(GalleryPhotoAlbum album) {
        // Labels the back row with the album name, for example "< Camera".
        tvAlbumBack.setText("< " + album.getBucketName());
        tvAlbumBack.setVisibility(View.VISIBLE);
        showPhotos(album.getPhotos());
    }

    void showPhotos(ArrayList<MediaObject> photos) {
        arrayListPhotos = photos;
        gridAdapter.notifyDataSetChanged();
    }

    private class GridAdapter extends BaseFragmentAdapter {

        @Override
        public int getCount() {
            // Every adapter method repeats this null test, so all of them follow the same list.
            return arrayListPhotos != null ? arrayListPhotos.size() : arrayListAlbums.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayListPhotos != null ? arrayListPhotos.get(position) : arrayListAlbums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The size is set only on newly inflated cells; recycled cells keep theirs, since
                // itemWidth does not change after onCreateView.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.photo_picker_album_layout, parent, false);
                // Every cell is square at the column width.
                convertView.getLayoutParams().width = itemWidth;
                convertView.getLayoutParams().height = itemWidth;
            }
            ImageView img = (ImageView) convertView.findViewById(R.id.media_photo_image);
            TextView txtTitle = (TextView) convertView.findViewById(R.id.album_name);
            TextView txtCount = (TextView) convertView.findViewById(R.id.album_count);
            String path;
            if (arrayListPhotos != null) {
                path = arrayListPhotos.get(position).getPath();
                txtTitle.setVisibility(View.GONE);
                txtCount.setVisibility(View.GONE);
            } else {
                GalleryPhotoAlbum album = arrayListAlbums.get(position);
                // An album cell shows the album's data path, which is its first item.
                path = album.getData();
                txtTitle.setText(album.getBucketName());
                txtCount.setText("" + album.getTotalCount());
                txtTitle.setVisibility(View.VISIBLE);
                txtCount.setVisibility(View.VISIBLE);
            }
            // Glide loads the file asynchronously; a recycled cell gets a new request for the same
            // ImageView.
            Glide.with(mContext).load(Uri.fromFile(new File(path))).asBitmap().into(img);
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Two view types keep recycled album cells and photo cells in separate pools. Each
            // returned value must stay below getViewTypeCount.
            return arrayListPhotos != null ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }
}
