/*
 * Opens the index of the book tapped on the shelf, passing its subpath as "book";
 * BookIndexItemListener later forwards that value unchanged to the reader.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drasarel.bookshelf.BookIndexActivity;
import com.drasarel.bookshelf.BookShelfActivity;
import com.drasarel.bookshelf.entity.BookInfo;

public class BookShelfItemListener implements AdapterView.OnItemClickListener {

	final BookShelfActivity shelfActivity;

	public BookShelfItemListener(final BookShelfActivity context) {
		this.shelfActivity = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes the shelf adapter directly, with no header offset such as
		// the bookmark list subtracts.
		BookInfo book = (BookInfo) BookShelfActivity.getAdapter(shelfActivity).getItem(position);
		Intent intent = new Intent();
		intent.setClass(shelfActivity, BookIndexActivity.class);
		intent.putExtra("book", book.getSubpath());
		shelfActivity.startActivity(intent);
	}
}
