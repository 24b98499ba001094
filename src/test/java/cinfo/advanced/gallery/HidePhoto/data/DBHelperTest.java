/*
 * Tests DBHelper's theme table through its insert, update, query and delete methods on the
 * Robolectric application context, and reach the private createTable by reflection. theme(id)
 * builds an insertable row, and later checks read rows back by id to see which columns each query
 * fills. The upgrade test calls onUpgrade on a writable database and then checks that the table is
 * empty but still accepts rows.
 */
package cinfo.advanced.gallery.HidePhoto.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * Fills the id, both image URLs made from the id and a zero download flag; the downloaded
     * bytes column is left unset.
     */
    private static ContentValues theme(int id) {
        ContentValues values = new ContentValues();
        values.put(DBInfo.Finger_Detail.FINGER_ID, id);
        values.put(DBInfo.Finger_Detail.FINGER_BACK, "http://host/full" + id + ".png");
        values.put(DBInfo.Finger_Detail.FINGER_DISPLAY, "http://host/disp" + id + ".png");
        values.put(DBInfo.Finger_Detail.DOWNLOAD_FLAG, 0);
        return values;
    }

    @Test
    public void storesCountsAndReadsThemesById() {
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
        assertEquals(0, helper.checkData());
        helper.insertRecord(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL, theme(7));
        helper.insertRecord(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL, theme(9));
        // checkData returns the row count, 2 after two inserts.
        assertEquals(2, helper.checkData());

        ArrayList<BackgroundDetail> all = helper.getAllFingerDetail();
        // The list from getAllFingerDetail is in insertion order here, so index 1 is theme 9.
        assertEquals(9, all.get(1).getFinger_id());
        assertEquals("http://host/disp9.png", all.get(1).getFinger_display());
        // getAllFingerDetail leaves the full-image URL null, while getTheme fills it.
        assertNull(all.get(1).getFinger_back());

        ContentValues downloaded = new ContentValues();
        downloaded.put(DBInfo.Finger_Detail.FINGER_BACK_DOWNLOAD, new byte[]{1, 2, 3});
        downloaded.put(DBInfo.Finger_Detail.DOWNLOAD_FLAG, 1);
        // The key value is passed as a string, and "9" matches only theme 9.
        helper.updateRecord(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL, downloaded, DBInfo.Finger_Detail.FINGER_ID, "9");

        ArrayList<BackgroundDetail> nine = helper.getTheme(9);
        assertEquals(1, nine.size());
        assertEquals("http://host/full9.png", nine.get(0).getFinger_back());
        assertArrayEquals(new byte[]{1, 2, 3}, nine.get(0).getFinger_back_download());
        assertEquals(1, nine.get(0).getDownload_flag());
        assertEquals(0, helper.getTheme(7).get(0).getDownload_flag());
        // An unknown id gives an empty list, not null.
        assertTrue(helper.getTheme(8).isEmpty());

        helper.deleteRecord(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL);
        assertEquals(0, helper.checkData());
    }

    @Test
    public void themeUpdatesTouchOnlyTheNamedRowAndAnUpgradeLeavesAWorkingTable() {
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
        helper.insertRecord(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL, theme(7));
        helper.insertRecord(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL, theme(9));
        ContentValues downloaded = new ContentValues();
        downloaded.put(DBInfo.Finger_Detail.DOWNLOAD_FLAG, 1);
        // updateRecordTheme is checked to change theme 9 and leave theme 7's flag at 0.
        helper.updateRecordTheme(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL, downloaded, DBInfo.Finger_Detail.FINGER_ID, "9");
        assertEquals(1, helper.getTheme(9).get(0).getDownload_flag());
        assertEquals(0, helper.getTheme(7).get(0).getDownload_flag());

        SQLiteDatabase db = helper.getWritableDatabase();
        // An upgrade from version 1 to 2 must drop the stored rows and leave an empty, writable
        // table.
        helper.onUpgrade(db, 1, 2);
        db.close();
        assertEquals(0, helper.checkData());
        helper.insertRecord(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL, theme(7));
        assertEquals(1, helper.checkData());
    }

    @Test
    public void createTableRejectsMismatchedColumnsAndTypes() throws Exception {
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
        // The signature is (table, column names, column types, flag); the method is private, so
        // setAccessible is needed.
        Method createTable = DBHelper.class.getDeclaredMethod("createTable",
                String.class, String[].class, String[].class, boolean.class);
        createTable.setAccessible(true);
        // With the flag false the result is the exact statement, columns and types paired in
        // order.
        assertEquals("CREATE TABLE t (a INTEGER, b TEXT);",
                createTable.invoke(helper, "t", new String[]{"a", "b"}, new String[]{"INTEGER", "TEXT"}, false));
        // Two names with one type, and no names with no types, must both raise
        // IllegalArgumentException, which reflection wraps in InvocationTargetException.
        for (String[] types : new String[][]{{"INTEGER"}, {}}) {
            try {
                createTable.invoke(helper, "t", types.length == 0 ? new String[0] : new String[]{"a", "b"}, types, true);
                fail("accepted " + types.length + " types");
            } catch (InvocationTargetException e) {
                assertTrue(e.getCause() instanceof IllegalArgumentException);
            }
        }
    }
}
