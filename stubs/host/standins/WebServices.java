/*
 * Stand-in for the app's outside web services, which cannot be had here: one small HTTP server on
 * 127.0.0.1 (JDK only) that answers each service from the data files in stubs/data. start() points
 * the app's service settings (ads/cinfo_advanced_gallery_const) at it; the start, tries and tests
 * use it.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import cinfo.advanced.gallery.ads.cinfo_advanced_gallery_const;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class WebServices {

    /** The folder the answers are computed from. */
    public static final File DATA = new File("stubs/data");

    private static HttpServer server;

    /** Starts the server once and points the app's settings at it; returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/files/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    File file = new File(DATA, exchange.getRequestURI().getPath().substring("/files/".length()));
                    if (!file.isFile() || !file.getCanonicalPath().startsWith(DATA.getCanonicalPath())) {
                        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
                    }
                }
            });
            server.createContext("/prank_adservice/", new AdService());
            server.createContext("/gsx2json/api", new RatingSheet());
            server.createContext("/themes/get_photovideo_hide_data.php", new ThemeService());
            server.createContext("/api/", new PictureSearch());
            server.start();
        }
        cinfo_advanced_gallery_const.AD_SERVICE_URL = baseUrl() + "prank_adservice/";
        cinfo_advanced_gallery_const.RATING_SHEET_URL = baseUrl() + "gsx2json/api";
        cinfo_advanced_gallery_const.THEME_SERVICE_URL = baseUrl() + "themes/";
        cinfo_advanced_gallery_const.PICTURE_SEARCH_URL = baseUrl() + "api/";
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The URL at which a file under stubs/data is served. */
    public static String fileUrl(String path) {
        return baseUrl() + "files/" + path;
    }

    /** The query string and, for a form POST, the body, as one map of decoded values. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
