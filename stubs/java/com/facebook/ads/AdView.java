/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here.
 * Ad services are not rebuilt: the banner is an empty slot of its size whose ad never loads.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private final int heightPx;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        heightPx = (int) (adSize.heightDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), heightPx);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
