package cinfo.advanced.gallery.ui.helpercomponent;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image view that an Animation updates.
 */
public class GestureImageView extends ImageView {

    /**
     * Only the context constructor exists, so layouts cannot inflate this view.
     */
    public GestureImageView(Context context) {
        super(context);
    }
}
