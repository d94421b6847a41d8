/*
 * Gson type token for one Bookmark, used by PreferenceStore.getBookmark.
 */
package unnamed;

import com.drasarel.bookshelf.entity.Bookmark;
import com.google.gson.reflect.TypeToken;

class BookmarkType extends TypeToken<Bookmark> {
	final PreferenceStore store;
	BookmarkType(final PreferenceStore store){
		this.store = store;
	}
}
