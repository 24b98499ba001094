/*
 * Manages the SQLite file that holds the single table described by DBInfo.Finger_Detail. onCreate
 * builds the CREATE statement from that table's parallel column and type arrays. Each data method
 * gets a database, runs one statement and closes the database in finally, so every call opens it
 * again. SQLiteException is caught and dropped, so a failure yields 0, an empty list or no change
 * instead of an error. GetDataService calls checkData first and then insertRecord once per
 * downloaded item.
 */
package cinfo.advanced.gallery.HidePhoto.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
   
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
	 * drops every stored row.
	 */
	private static final int DATABASE_VERSION = 1;
	
	private static final String DATABASE_NAME = "fingerlock.db";
    
 
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
		// Passing true yields "CREATE TABLE IF NOT EXISTS table_finger_detail (_id INTEGER PRIMARY
		// KEY AUTOINCREMENT, finger_id INTEGER, ...);".
		db.execSQL(this.createTable(DBInfo.Finger_Detail.TABLE_FINGER_DETAIL, DBInfo.Finger_Detail.COLUMNS, DBInfo.Finger_Detail.TYPES, true));
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table and creates it again with the current columns.
        db.execSQL("DROP TABLE IF EXISTS " + DBInfo.Finger_Detail.TABLE_FINGER_DETAIL);
        // Once the table is recreated empty, checkData returns 0, so the next GetDataService start
        // downloads the rows again.
        onCreate(db);
    }
    private String createTable(String tableName, String[] colunms,
			String[] types, boolean create_if_not_exists) {

		// Column n is paired with type n, so both arrays must be non-null, non-empty and of equal
		// length.
		if (tableName == null || colunms == null || types == null
				|| types.length != colunms.length || types.length == 0) {
			throw new IllegalArgumentException(
					"Invalid parameters for creating table " + tableName);
		}

		StringBuilder stringBuilder = new StringBuilder(
				create_if_not_exists ? "CREATE TABLE IF NOT EXISTS "
						: "CREATE TABLE ");
		stringBuilder.append(tableName);
		stringBuilder.append(" (");
		// A separator goes before every pair except the first; with two columns a and b this gives
		// "t (a INTEGER, b TEXT);".
		for (int n = 0, i = colunms.length; n < i; n++) {
			if (n > 0) {
				stringBuilder.append(", ");
			}
			stringBuilder.append(colunms[n]).append(' ').append(types[n]);
		}
		stringBuilder.append(");");

		return stringBuilder.toString();
	}
    
    public void insertRecord(String tablename, ContentValues contentValues)
	   {
	      // The row gets a new _id from AUTOINCREMENT because contentValues never carries _id.
	      SQLiteDatabase db = getReadableDatabase();
	      try
	      {		      
	    	  db.insert(tablename, null, contentValues);
	    	  Log.d("Insert Value :: " , contentValues + "");
	      }
	      catch(SQLiteException e)
	      {
	      }
	      finally
	      {
	         // Runs even after a caught exception, so the database is closed on every path.
	         if (db != null) {
	            db.close();
	         }
	      }
	   }

    public void deleteRecord(String tablename) {
        SQLiteDatabase db = getReadableDatabase();
        try {
            // A null where clause deletes every row, leaving the table itself in place.
            db.delete(tablename, null, null);
        } catch (SQLiteException e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
    
    /**
     * Returns the number of rows in the table, read from the cursor count of SELECT *. It returns
     * 0 both for an empty table and when the query throws, and GetDataService reads 0 as the
     * signal to download.
     */
    public int checkData(){
		int countValue = 0;	
		SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
				
        
	     try{	     	
	     	cursor = db.rawQuery("SELECT * FROM " + DBInfo.Finger_Detail.TABLE_FINGER_DETAIL, null);
			if (cursor != null && cursor.getCount() > 0) {
				countValue =  cursor.getCount();
	        }  
	     }catch(SQLiteException e)
	     {
	     
	     }
        finally {
        	if (db != null) {
	   	         db.close();
	   	      }
                      
        	if (cursor != null) {
		         cursor.close();
		    }
        }
		return countValue;
	}
    
    /**
     * Updates the rows of the table where the named column equals the value.
     */
    public void updateRecordTheme(String tablename, ContentValues cv,
	         String whereColumn, String whereValue)
	   {
	      SQLiteDatabase db= getReadableDatabase();
	      	  
		  try
	      {
		      	// whereValue is bound as the ? argument, while the column name is joined into the
		      	// SQL text as given.
		      	db.update(tablename, cv, whereColumn + "=?", new String[] { whereValue });
	      }
	      catch(SQLiteException e)
	      {
	        
	      }
	      finally
	      {
	         if (db != null)
	            db.close();
	      }
	   }
    
    public void updateRecord(String tablename, ContentValues cv,
		         String whereColumn, String whereValue)
		   {
		      SQLiteDatabase db= getReadableDatabase();
		      
		      try
		      {
			      // Same statement as updateRecordTheme. Here String.valueOf turns a null
			      // whereValue into the four-letter text "null", which is then bound as the value.
			      String whereClause = whereColumn + "=?";
				  String[] whereArgs = { String.valueOf(whereValue) };
				  
			      db.update(tablename, cv, whereClause, whereArgs);
		      }
		      catch(SQLiteException e)
		      {
		      }
		      finally
		      {
		         if (db != null)
		            db.close();
		      }
	   }
	
	
	
		/**
		 * Reads every row but sets only id, display and download flag, so finger_back and the blob
		 * stay null in the returned beans. Returns an empty list when the table is empty or the
		 * query fails.
		 */
		public ArrayList<BackgroundDetail> getAllFingerDetail() {

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = null;
			ArrayList<BackgroundDetail> arr = new ArrayList<BackgroundDetail>();
			try {
				cursor = db.rawQuery("SELECT * FROM " + DBInfo.Finger_Detail.TABLE_FINGER_DETAIL , null);
	
				Log.d("Count", String.valueOf(cursor.getCount()));
				if (cursor != null && cursor.getCount() > 0) {
					// The count check guarantees at least one row, so a do-while can read the
					// first row before calling moveToNext.
					cursor.moveToFirst();
					do {
						BackgroundDetail subTheme_Item = new BackgroundDetail();
						subTheme_Item.setFinger_id(cursor.getInt(cursor.getColumnIndex(DBInfo.Finger_Detail.FINGER_ID)));
						subTheme_Item.setFinger_display(cursor.getString(cursor.getColumnIndex(DBInfo.Finger_Detail.FINGER_DISPLAY)));
						subTheme_Item.setDownload_flag(cursor.getInt(cursor.getColumnIndex(DBInfo.Finger_Detail.DOWNLOAD_FLAG)));
						
						arr.add(subTheme_Item);
					} while (cursor.moveToNext());
				}
	
			} catch (SQLiteException e) {
	
			} finally {
				if (db != null)
					db.close();
				if (cursor != null)
					cursor.close();
			}
			
			return arr;
		}
		
		
		public ArrayList<BackgroundDetail> getTheme(int finger_id) {
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = null;
			ArrayList<BackgroundDetail> arr = new ArrayList<BackgroundDetail>();
			
			try{
						
				// finger_id is joined into the SQL as a number. That column is not UNIQUE, so one
				// id can match several rows, which is why this returns a list.
				cursor = db.rawQuery("SELECT * FROM " + DBInfo.Finger_Detail.TABLE_FINGER_DETAIL + " WHERE "+ DBInfo.Finger_Detail.FINGER_ID + " = " + finger_id, null);
				if(cursor != null && cursor.getCount() >0){					
					
					cursor.moveToFirst();
					do{
						BackgroundDetail BackgroundDetail = new BackgroundDetail();					
						BackgroundDetail.setFinger_id(cursor.getInt(cursor.getColumnIndex(DBInfo.Finger_Detail.FINGER_ID)));
						BackgroundDetail.setFinger_back(cursor.getString(cursor.getColumnIndex(DBInfo.Finger_Detail.FINGER_BACK)));
						// Rows inserted by GetDataService put nothing in this column, so getBlob
						// returns null for them.
						BackgroundDetail.setFinger_back_download(cursor.getBlob(cursor.getColumnIndex(DBInfo.Finger_Detail.FINGER_BACK_DOWNLOAD)));
						BackgroundDetail.setDownload_flag(cursor.getInt(cursor.getColumnIndex(DBInfo.Finger_Detail.DOWNLOAD_FLAG)));
						arr.add(BackgroundDetail);
					}while(cursor.moveToNext());
					Log.d("Selection21" , arr + "");
				}
				
			}catch(SQLiteException e){
				
			}finally{
				if(db != null) db.close();
				if(cursor != null) cursor.close();
			}
			return arr;
		}
}
