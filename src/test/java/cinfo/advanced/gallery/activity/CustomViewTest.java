/*
 * Checks that CustomView.display sets the background of its R.id.textView image to ic_done when
 * given true and to ic_launcher when given false, through both the keyed and the unkeyed overload.
 */
package cinfo.advanced.gallery.activity;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cinfo.advanced.gallery.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomViewTest {

    @Test
    public void displayPicksTheDoneOrLauncherDrawable() {
        CustomView view = new CustomView(RuntimeEnvironment.getApplication());
        ImageView image = (ImageView) view.findViewById(R.id.textView);
        view.display("key", true);
        // The drawable does not expose which resource it came from, so the shadow's
        // getCreatedFromResId is used to identify it.
        assertEquals(R.drawable.ic_done, shadowOf(image.getBackground()).getCreatedFromResId());
        view.display(false);
        assertEquals(R.drawable.ic_launcher, shadowOf(image.getBackground()).getCreatedFromResId());
    }
}
