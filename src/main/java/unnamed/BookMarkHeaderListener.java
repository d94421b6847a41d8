/*
 * Click listener fixed to one bookmark at construction; each click opens that same bookmark
 * through BookMarkActivity.openBookmark, however the list changes later.
 */
package unnamed;

import android.view.View;

import com.drasarel.bookshelf.BookMarkActivity;
import com.drasarel.bookshelf.entity.Bookmark;

public class BookMarkHeaderListener implements View.OnClickListener {

	final BookMarkActivity activity;
	final Bookmark bookmark;

	public BookMarkHeaderListener(final BookMarkActivity context, final Bookmark bookmark) {
		this.activity = context;
		this.bookmark = bookmark;
	}

	@Override
	public void onClick(View view) {
		BookMarkActivity.openBookmark(activity, bookmark);
	}
}
