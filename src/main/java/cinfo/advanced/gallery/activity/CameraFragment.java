package cinfo.advanced.gallery.activity;

import android.os.Environment;

import cinfo.advanced.gallery.component.PhoneMediaControl;

import java.io.File;

/**
 * The photos of the camera folder (DCIM/Camera) in the stored order; a photo opens in the photo
 * editor.
 */
public class CameraFragment extends GalleryFragment {

    @Override
    void loadData() {
        // The media store's bucket id is the hash of the folder's lower-case path.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        String bucketId = String.valueOf(camera.getAbsolutePath().toLowerCase().hashCode());
        // The id goes in as a selection argument, so it is matched as text. A folder with no
        // photos gives an empty grid.
        showPhotos(PhoneMediaControl.loadPhotos(mContext, "bucket_id = ?", new String[]{bucketId}));
    }
}
