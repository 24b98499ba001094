/*
 * Runs GetDataService through Robolectric with its AsyncTask work done inline, then counts the
 * stored themes with a new DBHelper. The static responseBody is set to "blank" before each run, so
 * a test can tell whether a response was stored. The cases are no network, a table that already
 * holds a row, and a local HttpServer whose answer has success 0.
 */
package cinfo.advanced.gallery.HidePhoto.data;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executor;

import cinfo.advanced.gallery.ads.cinfo_advanced_gallery_const;
import standins.WebServices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetDataServiceTest {

    /** Runs the service with its download on this thread, so it has finished on return. */
    private static int runService() {
        // The executor runs each task on the calling thread, so the background work ends before
        // startCommand returns; the main looper idle then runs the result callback.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable command) {
                command.run();
            }
        });
        GetDataService.responseBody = "blank";
        // Start flags 0 and start id 1.
        Robolectric.buildService(GetDataService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return new DBHelper(RuntimeEnvironment.getApplication()).checkData();
    }

    @Test
    public void fetchesOnlyForAnEmptyTableWhileOnline() throws Exception {
        WebServices.start();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default network is kept so that it can be restored after the offline run.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("offline", 0, runService());
        // responseBody is still "blank", so no response was stored while offline.
        assertEquals("blank", GetDataService.responseBody);

        shadowOf(cm).setActiveNetworkInfo(online);
        ContentValues one = new ContentValues();
        one.put(DBInfo.Finger_Detail.FINGER_ID, 9);
        new DBHelper(app).insertRecord(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL, one);
        // With one row stored no fetch happens, and the count stays 1.
        assertEquals("not empty", 1, runService());
        assertEquals("blank", GetDataService.responseBody);
    }

    @Test
    public void aSuccessOtherThanOneLeavesTheTableEmpty() throws Exception {
        final byte[] answer = ("{\"success\":0,\"data\":[{\"theme_id\":1,\"full_image\":\"f.png\","
                + "\"disp_image\":\"d.png\"}]}").getBytes("UTF-8");
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                WebServices.send(exchange, 200, "application/json", answer);
            }
        });
        server.start();
        String url = cinfo_advanced_gallery_const.THEME_SERVICE_URL;
        // THEME_SERVICE_URL is a mutable static field; the finally block restores it so the test
        // does not leak its server address.
        cinfo_advanced_gallery_const.THEME_SERVICE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            // The answer holds one theme but success is 0, so no row is stored even though the
            // body is kept.
            assertEquals(0, runService());
            assertEquals(new String(answer, "UTF-8"), GetDataService.responseBody);
        } finally {
            cinfo_advanced_gallery_const.THEME_SERVICE_URL = url;
            server.stop(0);
        }
    }
}
