/*
 * Copies the bookmark stored under "auto_mark" into the "bookmarks" list, then tells the
 * activity's adapter to refresh, which makes it reread that list.
 */
package unnamed;

import android.view.View;

import com.drasarel.bookshelf.BookMarkActivity;

public class BookMarkAddListener implements View.OnClickListener {

	final BookMarkActivity activity;

	public BookMarkAddListener(final BookMarkActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View view) {
		PreferenceStore store = new PreferenceStore(activity);
		store.addBookmark("bookmarks", store.getBookmark("auto_mark"));
		BookMarkActivity.getAdapter(activity).notifyDataSetChanged();
	}
}
