/*
 * Persists download progress in the download_info table, one row per URL holding total size, bytes
 * written, file name and save path. Rows whose size equals the completed count are finished
 * downloads and the rest are unfinished; the two list queries rebuild DownloadTask objects from
 * each set, newest row first. DownloadTask inserts a row once it learns the file length, updates
 * it after every chunk, and reads it back to resume.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadDao {
	private Context context;
	/**
	 * Shared by every instance; the constructor and getInstance both set it, so all DAOs use one
	 * helper.
	 */
	private static DownloadDbHelper dbHelper;

	public DownloadDao(Context context) {
		this.context = context;
		dbHelper = getInstance(context);
	}

	/**
	 * Synchronized so two threads cannot each create a helper while it is still null.
	 */
	public static synchronized DownloadDbHelper getInstance(Context context) {
		if (dbHelper == null) {
			dbHelper = new DownloadDbHelper(context);
		}
		return dbHelper;
	}

	public void insert(long totalBytes, long downloadedBytes, String url,
			String fileName, String savePath) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL(
				"Insert Into download_info(filesize,compelete,url,filename,path) values (?,?,?,?,?)",
				new Object[] { totalBytes, downloadedBytes, url, fileName,
						savePath });
	}

    public List<DownloadTask> queryTasksExcluding(List<String> urls){
        List<DownloadTask> tasks = new ArrayList<DownloadTask>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The leading empty string keeps the list valid when urls is empty: no URLs give "not in
        // ('')", two URLs give "not in ('', ? , ? )" with one placeholder per bound value.
        StringBuilder sql = new StringBuilder("Select url,filename,path,filesize,compelete From  download_info where filesize > compelete and url not in (''");
        for(int i = 0; i < urls.size(); i++){
            sql.append(", ? ");
        }
        sql.append(") order by _id desc");
        Cursor cursor = db.rawQuery(sql.toString(), urls.toArray(new String[]{}));
        while (cursor.moveToNext()) {
            DownloadTask task = new DownloadTask(context,cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getLong(3),cursor.getLong(4));
            // Rebuilt tasks start paused (1) rather than new (0), so TaskActionListener will start
            // them on a tap.
            task.setState(1);
            tasks.add(task);
        }
        cursor.close();
        return tasks;
    }

	public List<DownloadTask> queryCompleted() {
		List<DownloadTask> tasks = new ArrayList<DownloadTask>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"Select url,filename,path,filesize,compelete From  download_info where filesize = compelete order by _id desc",
						new String[] {});
		while (cursor.moveToNext()) {
            DownloadTask task = new DownloadTask(context,cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getLong(3),cursor.getLong(4));
            // Marked finished (3) to match the group these rows fill.
            task.setState(3);
			tasks.add(task);
		}
		cursor.close();
		return tasks;
	}

	public void updateProgress( long downloadedBytes, String url) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		db.execSQL("update download_info set compelete=? where url=?",
				new Object[] { downloadedBytes, url });
	}

	/**
	 * Closes the shared helper, so it affects every DAO instance, not only this one.
	 */
	public void close() {
		dbHelper.close();
	}

	public Map<String, Object> queryByUrl(String url) {
		// Left empty when no row matches; otherwise it holds exactly five keys, which DownloadTask
		// checks before reading them.
		Map<String, Object> data = new HashMap<String, Object>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"Select filesize,compelete,url,filename,path From  download_info where url = ?",
						new String[] { url });
		if (cursor.moveToNext()) {
			data.put("fileSize", cursor.getLong(0));
			data.put("compelete", cursor.getLong(1));
			data.put("url", cursor.getString(2));
			data.put("fileName", cursor.getString(3));
			data.put("path", cursor.getString(4));
		}
		cursor.close();
		return data;
	}

	public boolean isUrlAbsent(String url) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select count(*)  from download_info where url=?",
						new String[] { url });
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count == 0;
	}

	public void deleteByUrl( String url) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		db.delete("download_info", "url=?", new String[] { url });
	}
}
