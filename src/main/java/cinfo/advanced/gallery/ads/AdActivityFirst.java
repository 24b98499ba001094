/*
 * Shows a banner from the com.facebook.ads SDK when ads are active, and a button that leaves the
 * screen.
 */
package cinfo.advanced.gallery.ads;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cinfo.advanced.gallery.R;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * The app's ad page, opened from the drawer's ad: a banner ad and a button back.
 */
public class AdActivityFirst extends AppCompatActivity {
    private AdView adView;
    Button btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_first);
        // With ads off, no AdView is made and banner_container stays empty.
        if (cinfo_advanced_gallery_const.isActive_ad) {
            // A 50dp-high banner is built in code from the stored banner id, added to the
            // container and then requested.
            adView = new AdView(this, cinfo_advanced_gallery_const.FB_BANNER_AD_PUB_ID, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts like the system back key.
                onBackPressed();
            }
        });
    }
}
