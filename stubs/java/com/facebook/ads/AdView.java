/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here.
 * Ad services are not rebuilt: the banner is an empty view whose ad never loads.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
