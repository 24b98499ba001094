/*
 * Stand-in for the rating sheet service (part of the web services stand-in): /gsx2json/api?id=SHEET answers
 * the rows of stubs/data/rating/SHEET.json as {"columns": ..., "rows": [...]}, the columns
 * gathered from the rows.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

public class RatingSheet implements HttpHandler {

    /** The folder holding one file of rows per sheet id. */
    public static File sheets = new File(WebServices.DATA, "rating");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String id = WebServices.params(exchange).get("id");
        File file = new File(sheets, id + ".json");
        if (id == null || id.contains("/") || !file.isFile()) {
            WebServices.send(exchange, 404, "text/plain", "no such sheet".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            JSONArray rows = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            JSONObject columns = new JSONObject();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!columns.has(key)) {
                        columns.put(key, new JSONArray());
                    }
                    columns.getJSONArray(key).put(row.get(key));
                }
            }
            JSONObject answer = new JSONObject().put("columns", columns).put("rows", rows);
            WebServices.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
