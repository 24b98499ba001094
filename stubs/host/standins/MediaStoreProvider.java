/*
 * Stand-in for the device's media store (android.provider.MediaStore, authority "media"), which the
 * host does not have: a ContentProvider over SQLite with the images and video tables and the columns
 * the app reads and writes. Like the device it fills _display_name, the bucket and date_modified from
 * _data on insert. Registered for tests and the start by MediaStoreSamples.
 */
package standins;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // The null name keeps this database in memory, so its rows do not outlast the provider,
        // unlike the device's store, which keeps them.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String table : new String[]{"images", "video"}) {
                    db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                            + " _display_name TEXT, bucket_id INTEGER, bucket_display_name TEXT, datetaken INTEGER,"
                            + " date_modified INTEGER, mime_type TEXT)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** content://media/external/images/media[/id] or content://media/external/video/media[/id]. */
    private static String table(Uri uri) {
        String kind = uri.getPathSegments().get(1);
        if (!kind.equals("images") && !kind.equals("video")) {
            throw new IllegalArgumentException("Unknown media uri " + uri);
        }
        return kind;
    }

    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 4) {
            return selection;
        }
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri));
        Cursor cursor = builder.query(helper.getReadableDatabase(), projection, where(uri, selection), selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String data = row.getAsString("_data");
        if (data != null) {
            File file = new File(data);
            File folder = file.getParentFile();
            if (!row.containsKey("_display_name")) row.put("_display_name", file.getName());
            if (!row.containsKey("bucket_id")) row.put("bucket_id", folder.getAbsolutePath().toLowerCase().hashCode());
            if (!row.containsKey("bucket_display_name")) row.put("bucket_display_name", folder.getName());
            if (!row.containsKey("date_modified")) row.put("date_modified", file.lastModified() / 1000);
        }
        if (!row.containsKey("datetaken") && row.containsKey("date_modified")) {
            row.put("datetaken", row.getAsLong("date_modified") * 1000);
        }
        long id = helper.getWritableDatabase().insert(table(uri), null, row);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the row goes and no change is notified, while the device's store also deletes the
        // file at _data and notifies observers.
        return helper.getWritableDatabase().delete(table(uri), where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Unlike the device's store, no change is notified after an update.
        return helper.getWritableDatabase().update(table(uri), values, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, where the device's store answers a MIME type for its URIs.
        return null;
    }
}
