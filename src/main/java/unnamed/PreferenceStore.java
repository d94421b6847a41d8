/*
 * Wraps the app's private SharedPreferences file, named after the package, for plain strings and
 * Gson-serialized bookmarks. Every method fetches the preferences again and writes with commit, so
 * a value is stored by the time a put returns. addBookmark extends a stored list by reading it,
 * appending and writing it back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasarel.bookshelf.entity.Bookmark;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class PreferenceStore {

	Context context;
	/**
	 * Overwritten on every call; they hold the last prefs and editor used and carry no state
	 * between calls.
	 */
	SharedPreferences.Editor editor = null;
	SharedPreferences prefs = null;
	private Gson gson;

	public PreferenceStore(final Context context) {
		this.context = context;
		this.gson = new GsonBuilder().create();
	}

	public boolean contains(final String name) {
		this.prefs = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
		return this.prefs.getAll().containsKey(name);
	}

	public String getString(final String name, final String defaultValue) {
		this.prefs = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
		return this.prefs.getString(name, defaultValue);
	}
	
	public Bookmark getBookmark(final String key){
		this.prefs = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
		BookmarkType type = new BookmarkType(this);
		// A missing key gives a default bookmark with index 0, font size 28 and location 0; Gson
		// accepts the single-quoted JSON.
		return this.gson.fromJson(this.prefs.getString(key, "{'index':0,'fontSize':28,'location':0}"), type.getType());
	}
	
	public List<Bookmark> getBookmarks(final String key){
		this.prefs = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
		BookmarkListType type = new BookmarkListType(this);
		// A missing key gives an empty list rather than null.
		return this.gson.fromJson(this.prefs.getString(key, "[]"), type.getType());
	}

	public void putString(final String key, final String value) {
		this.prefs = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
		this.editor.putString(key, value).commit();
	}

	/**
	 * Same behaviour as saveJson; the object is serialized with the plain Gson from the
	 * constructor, not AppUtils.createGson.
	 */
	public void storeJson(String key, Object obj) {
		this.prefs = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
		this.editor.putString(key, this.gson.toJson(obj)).commit();
	}

	public void saveJson(String key, Object obj){
		this.prefs = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
		this.editor.putString(key, this.gson.toJson(obj)).commit();
	}
	
	public void addBookmark(final String key, final Bookmark value){
		this.prefs = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
		BookmarkListAppendType type = new BookmarkListAppendType(this);
		// An absent key starts from an empty list, so the first add stores a one-element array.
		List<Bookmark> list = this.gson.fromJson(this.prefs.getString(key, "[]"), type.getType());
		list.add(value);
		this.editor.putString(key, this.gson.toJson(list)).commit();
	}
}
