package cinfo.advanced.gallery.activity;

import cinfo.advanced.gallery.component.PhoneMediaControl;

/**
 * Every photo in the stored order; a photo opens in the photo editor.
 */
public class AllImagesFragment extends GalleryFragment {

    @Override
    void loadData() {
        // A null selection with null arguments reads every photo in the media store.
        showPhotos(PhoneMediaControl.loadPhotos(mContext, null, null));
    }
}
