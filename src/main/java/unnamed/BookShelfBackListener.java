/*
 * Resumes reading from the shelf: when an "auto_mark" bookmark is stored, the reader starts on
 * that bookmark's book, and when none is stored the click does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drasarel.bookshelf.BookShelfActivity;
import com.drasarel.bookshelf.TextBodyActivity;

public class BookShelfBackListener implements View.OnClickListener {

	final BookShelfActivity shelfActivity;

	public BookShelfBackListener(final BookShelfActivity context) {
		this.shelfActivity = context;
	}

	@Override
	public void onClick(View view) {
		PreferenceStore store = BookShelfActivity.getBookmarkStore(shelfActivity);
		if (!store.contains("auto_mark")) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(shelfActivity, TextBodyActivity.class);
		// Only "book" is sent here, while the index screen also sends "selected".
		intent.putExtra("book", store.getBookmark("auto_mark").getBook());
		shelfActivity.startActivity(intent);
	}
}
