/*
 * Click listener that finishes the BookMarkActivity it was built with, closing the bookmark
 * screen.
 */
package unnamed;

import android.view.View;

import com.drasarel.bookshelf.BookMarkActivity;

public class BookMarkBackListener implements View.OnClickListener {

	final BookMarkActivity activity;

	public BookMarkBackListener(final BookMarkActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
