/*
 * Names the SQL column types and the columns of the theme table. Finger_Detail pairs COLUMNS and
 * TYPES by index, and DBHelper.createTable joins each pair into the CREATE statement.
 */
package cinfo.advanced.gallery.HidePhoto.data;

public class DBInfo {
	
	/**
	 * SQLite assigns this key itself, so the inserts leave _id unset.
	 */
	private static final String TYPE_PRIMARY_KEY = "INTEGER PRIMARY KEY AUTOINCREMENT";
	private static final String TYPE_TEXT = "TEXT";
	private static final String TYPE_INT = "INTEGER";
	private static final String TYPE_INT_UNIQUE = "INTEGER UNIQUE";
	private static final String TYPE_BLOB = "BLOB";
	
	private static final String TYPE_TEXT_NOT_NULL = "TEXT NOT NULL";	
	private static final String TYPE_BOOLEAN = "INTEGER(1)";
	private static final String TYPE_LONG = "LONG";
	private static final String TYPE_DATE = "DATE";
	private static final String TYPE_TIME = "TIME";
	
	
	public static class Finger_Detail {

		public static final String TABLE_FINGER_DETAIL = "table_finger_detail";
		public static final String _ID = "_id";
		public static final String FINGER_ID = "finger_id";
		public static final String FINGER_BACK = "finger_back";
		public static final String FINGER_DISPLAY = "finger_display";
		/**
		 * The constant's name differs from the stored column name "finger_display_download";
		 * queries reach this BLOB column only through this constant.
		 */
		public static final String FINGER_BACK_DOWNLOAD = "finger_display_download";
		public static final String DOWNLOAD_FLAG = "download_flag";

		/**
		 * The order here must match TYPES entry for entry: index 4, the download column, gets
		 * TYPE_BLOB. Arrays of different lengths make createTable throw IllegalArgumentException.
		 */
		public static final String[] COLUMNS = { _ID, FINGER_ID, FINGER_BACK, FINGER_DISPLAY, FINGER_BACK_DOWNLOAD, DOWNLOAD_FLAG };
		public static final String[] TYPES = { TYPE_PRIMARY_KEY , TYPE_INT , TYPE_TEXT , TYPE_TEXT , TYPE_BLOB , TYPE_INT};
	}
	
}
