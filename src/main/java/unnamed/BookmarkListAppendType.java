/*
 * Gson type token for a bookmark list, used by PreferenceStore.addBookmark to read the list before
 * it appends.
 */
package unnamed;

import com.drasarel.bookshelf.entity.Bookmark;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BookmarkListAppendType extends TypeToken<List<Bookmark>> {
	final PreferenceStore store;
	BookmarkListAppendType(final PreferenceStore store){
		this.store = store;
	}
}
