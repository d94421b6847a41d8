/*
 * Opens download.db at version 1 and creates the download_info table on first use. Each row holds
 * one download's size, completed bytes, URL, file name and path.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {
	private final static String DB_NAME = "download.db";
	private final static int DB_VERSION = 1;
	
	public DownloadDbHelper(Context context){
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The UNIQUE constraint on url means a second insert for the same URL conflicts instead of
		// adding another row.
		String sql = "Create TABLE MAIN.[download_info]([_id] integer PRIMARY KEY AUTOINCREMENT ,[filesize] bigint ,[compelete] bigint ,[url] varchar(500) UNIQUE ,[filename] varchar(100) ,[path] varchar(200) );";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
