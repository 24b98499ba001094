package cinfo.advanced.gallery.component;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cinfo.advanced.gallery.data.GalleryPhotoAlbum;
import cinfo.advanced.gallery.data.MediaObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the photos and photo albums from the media store in the order the home screen's sort
 * options set: orderby is the column and orderby_name the direction, appended to it.
 */
public class PhoneMediaControl {

    /**
     * The sort is orderby + orderby_name, so the direction needs its leading space: date_modified
     * + " DESC" gives "date_modified DESC". Both are read at each query, so a new sort applies on
     * the next load.
     */
    public static String orderby = MediaStore.Images.Media.DATE_MODIFIED;
    public static String orderby_name = " DESC";

    /**
     * The photos that match the selection (null for all) in the stored order.
     */
    public static ArrayList<MediaObject> loadPhotos(Context context, String selection, String[] selectionArgs) {
        ArrayList<MediaObject> photos = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // A null cursor yields an empty list.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, orderby + orderby_name);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The column indexes follow the projection order above.
                photos.add(new MediaObject(cursor.getString(0), cursor.getLong(1), cursor.getString(2)));
            }
            cursor.close();
        }
        return photos;
    }

    /**
     * Every photo album with its photos and count; the albums come in the order of their first
     * photo, which is also their thumbnail.
     */
    public static ArrayList<GalleryPhotoAlbum> loadAlbums(Context context) {
        ArrayList<GalleryPhotoAlbum> albums = new ArrayList<>();
        HashMap<Long, GalleryPhotoAlbum> byBucket = new HashMap<>();
        // Albums appear in the order of their first photo. That photo's path becomes the
        // thumbnail.
        for (MediaObject photo : loadPhotos(context, null, null)) {
            GalleryPhotoAlbum album = byBucket.get(photo.getBucketId());
            if (album == null) {
                album = new GalleryPhotoAlbum();
                album.setBucketId(photo.getBucketId());
                album.setBucketName(photo.getBucketName());
                album.setData(photo.getPath());
                byBucket.put(photo.getBucketId(), album);
                albums.add(album);
            }
            album.getPhotos().add(photo);
            // The count always equals the number of photos collected so far.
            album.setTotalCount(album.getPhotos().size());
        }
        return albums;
    }
}
