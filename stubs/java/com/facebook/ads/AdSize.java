/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here.
 * Ad services are not rebuilt: no ad ever loads, so the app goes straight on.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
