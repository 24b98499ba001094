/*
 * Shows video albums in place of the photo albums, loaded in the background through
 * PhoneMediaVideoController. loadData starts the read. loadVideo, the callback, groups the videos
 * by folder into arrayListAlbums and switches the inherited grid to album mode. Opening an album
 * leaves for VideoPreviewlist instead of showing photos in the grid.
 */
package cinfo.advanced.gallery.activity;

import android.content.Intent;

import cinfo.advanced.gallery.component.PhoneMediaVideoController;
import cinfo.advanced.gallery.data.GalleryPhotoAlbum;
import cinfo.advanced.gallery.data.VideoPreviewlist;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The video albums as a grid (thumbnail, name, count), the album with the newest video first; an
 * album opens its videos in VideoPreviewlist, and the grid is read again on return.
 */
public class VideoAllbumGridViewFragment extends GalleryFragment implements PhoneMediaVideoController.loadAllVideoMediaInterface {

    @Override
    void loadData() {
        PhoneMediaVideoController phoneMediaVideoController = new PhoneMediaVideoController();
        // Registered before the load starts; the result reaches loadVideo on the main thread.
        phoneMediaVideoController.setLoadallvideomediainterface(this);
        phoneMediaVideoController.loadAllVideoMedia(mContext);
    }

    @Override
    public void loadVideo(ArrayList<PhoneMediaVideoController.VideoDetails> arrVideoDetails) {
        ArrayList<GalleryPhotoAlbum> albums = new ArrayList<>();
        HashMap<String, GalleryPhotoAlbum> byFolder = new HashMap<>();
        for (PhoneMediaVideoController.VideoDetails videoDetails : arrVideoDetails) {
            // Albums are keyed by the parent folder path, not the bucket name, so two folders with
            // the same name stay separate.
            GalleryPhotoAlbum album = byFolder.get(new File(videoDetails.path).getParent());
            if (album == null) {
                // The first video seen for a folder is its newest, given the newest-first order.
                // It sets the album's name and thumbnail and fixes its place in the list.
                album = new GalleryPhotoAlbum();
                album.setBucketName(videoDetails.bucketName);
                album.setData(videoDetails.path);
                byFolder.put(new File(videoDetails.path).getParent(), album);
                albums.add(album);
            }
            // The count starts at 0 and grows by one per video. For example, /a/x, /b/y and /a/z
            // give album a with 2, then album b with 1.
            album.setTotalCount(album.getTotalCount() + 1);
        }
        arrayListAlbums = albums;
        showAlbums();
    }

    @Override
    void openAlbum(GalleryPhotoAlbum album) {
        Intent intent = new Intent(getActivity(), VideoPreviewlist.class);
        intent.putExtra("AlbumName", album.getBucketName());
        // Only the bucket name is passed; request code 2 is the one onActivityResult checks for.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the albums whatever the result code is.
        if (requestCode == 2) {
            loadData();
        }
    }
}
