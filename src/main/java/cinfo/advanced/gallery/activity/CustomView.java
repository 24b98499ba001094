/*
 * Grid cell view that inflates item_grid into itself and sets its ImageView background from a
 * boolean: ic_done for true and ic_launcher for false. The two-argument display ignores its key
 * and passes only the boolean on.
 */
package cinfo.advanced.gallery.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cinfo.advanced.gallery.R;

class CustomView extends FrameLayout {

    private ImageView imageView;

    public CustomView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_grid, this);
        imageView = (ImageView) findViewById(R.id.textView);
    }

    public void display(String key, boolean value) {
        display(value);
    }

    public void display(boolean value) {
        imageView.setBackgroundResource(value ? R.drawable.ic_done : R.drawable.ic_launcher);
    }
}
