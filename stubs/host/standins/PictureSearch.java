/*
 * Stand-in for the picture-search API (/api/) that the wallpaper screens call, which cannot be had
 * here. It answers from the catalogue stubs/data/wallpaper/catalogue.tsv: the pictures whose tags
 * match every word of q, kept by colors, orientation, min_width and min_height, in the order asked
 * (popular: most liked first, latest: newest first, ec: the editor's choices, newest first), at most
 * per_page of them, with the preview and webformat images served under /files/wallpaper/. Values it
 * does not know are left out of the search, as with no value.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PictureSearch implements HttpHandler {

    static final File CATALOGUE = new File(WebServices.DATA, "wallpaper/catalogue.tsv");
    static final List<String> COLOURS = Arrays.asList("grayscale", "transparent", "red", "orange", "yellow",
            "green", "turquoise", "blue", "lilac", "pink", "white", "gray", "black", "brown");

    /** The raw query of each search, so that a test can see what the app asked. */
    public static final List<String> queries = new CopyOnWriteArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // No key parameter is checked, unlike the real API, which rejects a request without one.
        queries.add(exchange.getRequestURI().getRawQuery());
        Map<String, String> params = WebServices.params(exchange);
        String q = value(params, "q").toLowerCase();
        final String order = value(params, "order");
        String orientation = value(params, "orientation");
        int minWidth = number(params, "min_width", 0);
        int minHeight = number(params, "min_height", 0);
        // Not clamped and no page parameter is read, so every request gets the first hits; the
        // real API pages and keeps per_page between 3 and 200.
        int perPage = number(params, "per_page", 20);
        List<String> colours = new ArrayList<>();
        for (String colour : value(params, "colors").split(",")) {
            if (COLOURS.contains(colour)) {
                colours.add(colour);
            }
        }

        List<String[]> hits = new ArrayList<>();
        for (String line : Files.readAllLines(CATALOGUE.toPath(), StandardCharsets.UTF_8)) {
            String[] picture = line.split("\t");
            if (line.startsWith("#") || picture.length < 9) {
                continue;
            }
            int width = Integer.parseInt(picture[2]);
            int height = Integer.parseInt(picture[3]);
            if (matches(q, picture[1]) && width >= minWidth && height >= minHeight
                    && (!orientation.equals("horizontal") || width > height)
                    && (!orientation.equals("vertical") || height > width)
                    && (colours.isEmpty() || !Collections.disjoint(colours, Arrays.asList(picture[4].split(","))))
                    && (!order.equals("ec") || picture[8].equals("1"))) {
                hits.add(picture);
            }
        }
        Collections.sort(hits, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                if (order.equals("latest") || order.equals("ec")) {
                    return b[7].compareTo(a[7]);
                }
                return Integer.parseInt(b[5]) - Integer.parseInt(a[5]);
            }
        });

        // totalHits equals total here, while the real API caps totalHits at the 500 hits it lets
        // through.
        StringBuilder json = new StringBuilder("{\"total\":" + hits.size() + ",\"totalHits\":" + hits.size() + ",\"hits\":[");
        for (int i = 0; i < hits.size() && i < perPage; i++) {
            String[] picture = hits.get(i);
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(picture[0])
                    .append(",\"tags\":\"").append(picture[1].replace(",", ", ")).append('"')
                    .append(image(picture[0], "150", "preview")).append(image(picture[0], "640", "webformat"))
                    .append(",\"imageWidth\":").append(picture[2]).append(",\"imageHeight\":").append(picture[3])
                    .append(",\"likes\":").append(picture[5]).append(",\"favorites\":").append(picture[6]).append('}');
        }
        WebServices.send(exchange, 200, "application/json",
                json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Every word of q starts one of the tags; a blank q matches every picture. */
    private static boolean matches(String q, String tags) {
        for (String word : q.trim().split("[\\s+]+")) {
            boolean found = word.isEmpty();
            for (String tag : tags.split(",")) {
                found |= tag.startsWith(word);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** The image's URL and its width and height, read from its PNG header. */
    private static String image(String id, String size, String name) throws IOException {
        String path = "wallpaper/" + id + "_" + size + ".png";
        try (DataInputStream in = new DataInputStream(new FileInputStream(new File(WebServices.DATA, path)))) {
            in.skipBytes(16);
            return ",\"" + name + "URL\":\"" + WebServices.fileUrl(path) + "\",\"" + name + "Width\":" + in.readInt()
                    + ",\"" + name + "Height\":" + in.readInt();
        }
    }

    private static String value(Map<String, String> params, String key) {
        return params.containsKey(key) ? params.get(key) : "";
    }

    private static int number(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(value(params, key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
