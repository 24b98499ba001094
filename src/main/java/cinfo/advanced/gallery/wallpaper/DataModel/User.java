package cinfo.advanced.gallery.wallpaper.DataModel;

import java.util.ArrayList;

/**
 * One picture-search answer as Gson fills it: the whole response (totalHits, hits) and each hit
 * (previewURL, webformatURL, likes, favorites) share this class. likes and favorites are text
 * because the grids pass them straight to setText.
 */
public class User {

    private int totalHits;
    /**
     * These are set only on the response. On each hit they stay null and 0 unless its JSON carries
     * them.
     */
    private ArrayList<User> hits;
    public String previewURL;
    public String webformatURL;
    public String likes;
    public String favorites;

    public int getTotalHits() {
        return totalHits;
    }

    public ArrayList<User> getHits() {
        return hits;
    }

    public String getPreviewURL() {
        return previewURL;
    }

    public String getWebformatURL() {
        return webformatURL;
    }
}
