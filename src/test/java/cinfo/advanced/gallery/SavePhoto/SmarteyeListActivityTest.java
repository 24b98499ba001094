/*
 * Checks the saved-photos screen. Two PNG files with different modification times are written
 * under PicEditor/Images in external storage, and the grid must list them newest first. Clicking a
 * cell must start EditActivity with that file's absolute path in the "picture" extra.
 */
package cinfo.advanced.gallery.SavePhoto;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import cinfo.advanced.gallery.Edit.EditActivity;
import cinfo.advanced.gallery.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmarteyeListActivityTest {

    /**
     * The timestamp in the name keeps the two files apart, and the modification time is set only
     * after the stream is closed, so the write cannot replace it.
     */
    private static File save(File folder, long modified) throws Exception {
        File file = new File(folder, "picEditor" + modified + ".png");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsTheEditorsPhotosNewestFirstAndOpensOneInTheEditor() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "PicEditor/Images");
        folder.mkdirs();
        File older = save(folder, 1500000000000L);
        File newer = save(folder, 1600000000000L);

        SmarteyeListActivity activity = Robolectric.buildActivity(SmarteyeListActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.grid_saved);
        assertEquals(2, grid.getAdapter().getCount());
        // The larger timestamp comes first, so the adapter orders files by modification time,
        // descending.
        assertEquals(newer, grid.getAdapter().getItem(0));
        assertEquals(older, grid.getAdapter().getItem(1));

        // Given the order asserted above, position 1 is the older file, and its path is what the
        // editor intent must carry.
        grid.performItemClick(null, 1, 1);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), editor.getStringExtra("picture"));
    }
}
