package cinfo.advanced.gallery.HidePhoto.widget;

import android.content.Context;
import android.view.View;

/**
 * The wheel the listeners and adapters of this package report on.
 */
public class WheelView extends View {

    /**
     * Code construction only; inflating from a layout needs a constructor that takes an
     * AttributeSet.
     */
    public WheelView(Context context) {
        super(context);
    }
}
