/*
 * Opens the bookmark behind a tapped list row by mapping the list's position to the adapter's
 * index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.drasarel.bookshelf.BookMarkActivity;
import com.drasarel.bookshelf.entity.Bookmark;

public class BookMarkItemListener implements AdapterView.OnItemClickListener {

	final BookMarkActivity activity;

	public BookMarkItemListener(final BookMarkActivity context) {
		this.activity = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header row, when there is one, comes before the adapter's rows and opens as a touch on it does.
		int index = position - BookMarkActivity.getListView(activity).getHeaderViewsCount();
		// With one header, position 0 gives -1 and clicks the header view, while position 3 opens
		// adapter item 2.
		if (index < 0) {
			view.performClick();
			return;
		}
		BookMarkActivity.openBookmark(activity,
				(Bookmark) BookMarkActivity.getAdapter(activity).getItem(index));
	}
}
