/*
 * Helpers for the album fragment tests. start registers the sample media and gives a plain
 * activity a frame with the container id that the fragments are placed in, and host commits a
 * fragment there. The other methods read the text in each cell, tap or check cells, query content
 * rows and turn sample paths into files. settle is the shared wait: it drains the AsyncTask serial
 * executor and then idles the main looper, and host, click and delete all call it after changing
 * the screen.
 */
package cinfo.advanced.gallery.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cinfo.advanced.gallery.R;
import standins.MediaStoreSamples;

import static org.robolectric.Shadows.shadowOf;

/** Test host for the album screens: the media store stand-in with its samples and a plain activity. */
public class AlbumHost {

    public static AppCompatActivity start() throws Exception {
        // The samples are registered before the activity is built, so queries made while fragments
        // load already see their rows.
        MediaStoreSamples.register();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        // Fragments are replaced into R.id.frame_fragment_containers, so the frame must carry that
        // id or the transaction in host has no container.
        frame.setId(R.id.frame_fragment_containers);
        activity.setContentView(frame);
        return activity;
    }

    public static View host(AppCompatActivity activity, Fragment fragment) throws Exception {
        // commitNow attaches the fragment at once, so its view exists and the loads it starts are
        // queued before settle waits on them.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_fragment_containers, fragment).commitNow();
        settle();
        return fragment.getView();
    }

    /** Waits for the background reads, runs their results on the main thread and lays out. */
    public static void settle() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs its tasks one at a time in order, so this countdown runs only
        // after every task queued before it. The await gives up after 10 seconds without failing.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        // Idling for 100 ms of looper time also runs posts delayed within that window, not only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shown texts of each visible cell. */
    public static List<String> cells(AbsListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // trim drops the space texts leaves after each label, e.g. "Holidays " + "1 " becomes
            // "Holidays 1".
            out.add(texts(list.getChildAt(i)).trim());
        }
        return out;
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            // A TextView that is not shown adds nothing, so a cell whose labels are all hidden
            // reads as an empty entry.
            return view.isShown() ? ((TextView) view).getText() + " " : "";
        }
        String s = "";
        // A view that is neither a TextView nor a ViewGroup skips the loop and adds no text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s += texts(((ViewGroup) view).getChildAt(i));
        }
        return s;
    }

    public static void click(AbsListView list, int position) throws Exception {
        // The position is passed as both position and id. The view is the child at that index,
        // which matches the adapter position only while the list shows its first item at the top.
        list.performItemClick(list.getChildAt(position), position, position);
        settle();
    }

    /** Checks the cells (which starts the selection mode) and taps its delete item. */
    public static void delete(Activity activity, AbsListView list, int... positions) throws Exception {
        for (int position : positions) {
            // settle runs only after all cells are checked, so the menu with the delete item is in
            // place before findViewById looks for it.
            list.setItemChecked(position, true);
        }
        settle();
        activity.findViewById(R.id.menu_dlt).performClick();
        settle();
    }

    public static List<String> rows(Uri uri) {
        List<String> out = new ArrayList<>();
        // The rows are sorted by display name, so the returned order does not depend on the order
        // in which they were inserted.
        android.database.Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{"_display_name"}, null, null, "_display_name");
        while (cursor.moveToNext()) {
            out.add(cursor.getString(0));
        }
        cursor.close();
        return out;
    }

    /** The path of "TYPE[/album/name]" in the public external folders. */
    public static String ext(String path) {
        // A limit of 2 splits at the first slash only: "DCIM/Camera/IMG_0001.jpg" gives "DCIM" and
        // "Camera/IMG_0001.jpg", while "Pictures" gives just the type and an empty rest.
        String[] parts = path.split("/", 2);
        return MediaStoreSamples.file(parts[0], parts.length > 1 ? parts[1] : "").getPath();
    }
}
