/*
 * Stand-in for the device's launcher and activity manager on the Robolectric host: prepares the
 * device (media store with samples, granted permissions, the web services stand-in), starts the
 * app from its launcher entry and, as the system would, starts each of the app's own activities
 * and services that the shown one asks for, until the app settles.
 */
package standins;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {

    /** The activity the app shows now, once launch() or follow() has run. */
    public static ActivityController<? extends Activity> shown;

    /** Prepares the device and starts the app as the launcher would; returns the settled activity. */
    public static Activity launch() throws Exception {
        prepare();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public static void prepare() throws Exception {
        MediaStoreSamples.register();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        WebServices.start();
    }

    /** Starts the app's activity that the intent names and follows the app until it settles. */
    public static Activity start(Intent intent) throws Exception {
        shown = Robolectric.buildActivity(activityClass(intent.getComponent()), intent).setup();
        return follow();
    }

    /**
     * Runs the shown activity's pending work and the services it started, then starts the app's
     * own activity it asked for, if any, and so on; an intent for another app is left for the test
     * to read.
     */
    public static Activity follow() throws Exception {
        for (int round = 0; round < 20; round++) {
            settle();
            for (Intent service; (service = shadowOf(shown.get()).getNextStartedService()) != null; ) {
                // A new instance is built for every start request and startId counts rounds from
                // 0, whereas the device reuses a running service and numbers starts from 1.
                Robolectric.buildService(serviceClass(service.getComponent()), service).create().startCommand(0, round);
                settle();
            }
            Intent next = shadowOf(shown.get()).peekNextStartedActivity();
            ComponentName component = next == null ? null : next.getComponent();
            if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                break;
            }
            shadowOf(shown.get()).getNextStartedActivity();
            if (shown.get().isFinishing()) {
                // The old activity stops before the next one exists; the device pauses it, resumes
                // the next, then stops it.
                shown.pause().stop().destroy();
            } else {
                shown.pause().stop();
            }
            shown = Robolectric.buildActivity(activityClass(component), next).setup();
        }
        return shown.get();
    }

    /** Lets background threads and tasks finish and runs what they post to the main thread. */
    public static void settle() throws Exception {
        for (int i = 0; i < 4; i++) {
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    done.countDown();
                }
            });
            done.await(10, TimeUnit.SECONDS);
            Thread.sleep(150);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The texts a view shows, one per line, in screen order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(ComponentName component) throws ClassNotFoundException {
        return (Class<? extends Service>) Class.forName(component.getClassName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(ComponentName component) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(component.getClassName());
    }
}
