/*
 * A TextView whose three constructors all call setType, which swaps its typeface for a font loaded
 * from the app assets at Constant.FONT_NAME1, in normal style.
 */
package cinfo.advanced.gallery.model;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import cinfo.advanced.gallery.activity.Constant;

public class CustomTextViewGallery extends TextView {

    public CustomTextViewGallery(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setType(context);
    }

    public CustomTextViewGallery(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setType(context);
    }

    public CustomTextViewGallery(Context context) {
        super(context);
        setType(context);
    }

    /**
     * Each call loads the asset into a new Typeface, so every instance creates its own copy.
     */
    private void setType(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), Constant.FONT_NAME1) /*Normal Typeface*/, Typeface.NORMAL);
    }
}
