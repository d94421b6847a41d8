/*
 * Gson type token for a bookmark list, used by PreferenceStore.getBookmarks.
 */
package unnamed;

import com.drasarel.bookshelf.entity.Bookmark;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BookmarkListType extends TypeToken<List<Bookmark>> {
	final PreferenceStore store;
	BookmarkListType(final PreferenceStore store){
		this.store = store;
	}
}
