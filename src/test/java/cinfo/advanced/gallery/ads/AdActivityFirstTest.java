/*
 * Checks that the ad screen puts a Facebook AdView into its banner container and that its back
 * button finishes the screen.
 */
package cinfo.advanced.gallery.ads;

import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cinfo.advanced.gallery.R;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdActivityFirstTest {

    @Test
    public void showsTheBannerAndGoesBack() {
        AdActivityFirst activity = Robolectric.buildActivity(AdActivityFirst.class).setup().get();
        // The container is expected to hold the AdView as its first child once setup has run.
        LinearLayout banner = (LinearLayout) activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
