/*
 * Stand-in for the ad service (part of the web services stand-in): updatedownloadcount.php counts
 * the downloads of each package, and getalladswithadid.php answers a package's ad ids from
 * stubs/data/ads/ad_ids.json.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class AdService implements HttpHandler {

    /** Downloads counted per package name. */
    public static final Map<String, Integer> downloads = new HashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String pkg = WebServices.params(exchange).get("packagename");
        JSONObject answer = new JSONObject();
        try {
            if (path.endsWith("/updatedownloadcount.php") && pkg != null) {
                synchronized (downloads) {
                    Integer count = downloads.get(pkg);
                    downloads.put(pkg, count == null ? 1 : count + 1);
                    answer.put("success", 1).put("count", downloads.get(pkg));
                }
            } else if (path.endsWith("/getalladswithadid.php")) {
                JSONObject ids = new JSONObject(new String(Files.readAllBytes(
                        new File(WebServices.DATA, "ads/ad_ids.json").toPath()), StandardCharsets.UTF_8));
                JSONObject data = pkg == null ? null : ids.optJSONObject(pkg);
                answer.put("success", data == null ? 0 : 1);
                if (data != null) {
                    answer.put("ad_data", data);
                }
            } else {
                WebServices.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        WebServices.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
