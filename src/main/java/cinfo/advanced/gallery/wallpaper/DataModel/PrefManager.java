package cinfo.advanced.gallery.wallpaper.DataModel;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    // LogCat tag
    private static final String TAG = PrefManager.class.getSimpleName();

    // Shared Preferences
    SharedPreferences pref;

    SharedPreferences.Editor editor;
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREF_NAME = "Free Wallpapers";

    // All Shared Preferences Keys
    private static final String KEY_GOOGLE_USERNAME="google_username";

    // Gallery Name
    private static final String KEY_GALLERY_NAME="gallery_name";

    // No. of Columns
    private static final String KEY_NO_OF_COLUMNS="no_of_columns";

    // Albums
    private static final String KEY_ALBUMS="albums";

    // Bitmap
    private static final String BITMAP = "bitmap";

    public PrefManager(Context context) {
        this._context = context;
        // The file name is shared with the default gallery name, but the two are unrelated and one
        // can be renamed without the other.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    }

    /**
     * Store google username in pref
     */
    public void setGoogleUsername(String google_username) {
        editor = pref.edit();
        editor.putString(KEY_GOOGLE_USERNAME, google_username);
        // commit() writes synchronously and blocks the calling thread until the value is on disk.
        editor.commit();
    }

    /**
     * Store Number of grid columns to show in pref
     */
    public void setNoOfGridColumns(int no_of_columns) {
        editor = pref.edit();
        editor.putInt(KEY_NO_OF_COLUMNS, no_of_columns);
        editor.commit();
    }

    /**
     * Get Number of grid columns to show in pref
     */
    public int getNoOfGridColumns() {
        // Without a stored value the grid count is 2. The fragments below always set 2 columns
        // themselves and never read this.
        return pref.getInt(KEY_NO_OF_COLUMNS, 2);
    }

    /**
     * Store Gallery Name in pref
     */
    public void setGalleryName(String album_name) {
        editor = pref.edit();
        editor.putString(KEY_GALLERY_NAME, album_name);
        editor.commit();
    }

    /**
     * Get Gallery Name from pref
     */
    public String getGalleryName() {
        // When nothing is stored, the default gallery name is the same text as the preferences
        // file name.
        return pref.getString(KEY_GALLERY_NAME, "Free Wallpapers");
    }
}
