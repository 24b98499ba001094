package cinfo.advanced.gallery.Edit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cinfo.advanced.gallery.Edit.fragments.HomeFragment;
import cinfo.advanced.gallery.R;

/**
 * The photo editor: takes the picture path in the "picture" extra, which HomeFragment reads from
 * this activity's intent, and shows HomeFragment in R.id.container.
 */
public class EditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Only on first creation; after a restore the fragment manager brings HomeFragment back
        // itself, and replacing it would drop that restored copy.
        if (savedInstanceState == null) {
            HomeFragment hf = new HomeFragment();
            hf.setArguments(new Bundle());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, hf).commit();
        }
    }
}
