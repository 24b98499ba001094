package cinfo.advanced.gallery.component;

import android.content.Context;

/**
 * Kept by the video adapters for their thumbnails, which they draw through Glide from the video
 * file itself.
 */
public class VideoThumbleLoader {

    /**
     * The context is only stored. This class has no method that uses it.
     */
    private Context mContext;

    public VideoThumbleLoader(Context context) {
        mContext = context;
    }
}
