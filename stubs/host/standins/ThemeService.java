/*
 * Stand-in for the photo vault's theme service (POST get_photovideo_hide_data.php, which
 * HidePhoto/data/GetDataService calls). It answers from stubs/data/themes/themes.txt: success 1
 * and one data entry per theme line (theme_id, full_image, disp_image), the image URLs pointing
 * at the images this server serves from stubs/data/themes; success 0 when the file lists none.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ThemeService implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        WebServices.params(exchange);
        if (!"POST".equals(exchange.getRequestMethod())) {
            WebServices.send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder data = new StringBuilder();
        File list = new File(WebServices.DATA, "themes/themes.txt");
        for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
            String[] theme = line.trim().split("\\s+");
            if (line.startsWith("#") || theme.length < 3) {
                continue;
            }
            data.append(data.length() == 0 ? "" : ",")
                    .append("{\"theme_id\":").append(Integer.parseInt(theme[0]))
                    .append(",\"full_image\":\"").append(WebServices.fileUrl("themes/" + theme[1]))
                    .append("\",\"disp_image\":\"").append(WebServices.fileUrl("themes/" + theme[2])).append("\"}");
        }
        String body = "{\"success\":" + (data.length() == 0 ? 0 : 1) + ",\"data\":[" + data + "]}";
        WebServices.send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }
}
