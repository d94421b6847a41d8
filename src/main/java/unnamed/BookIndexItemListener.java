/*
 * Opens the reader on a chapter chosen in a book's index. It passes on the same "book" value the
 * index activity was started with, and the clicked row's position as "selected".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drasarel.bookshelf.BookIndexActivity;
import com.drasarel.bookshelf.TextBodyActivity;

public class BookIndexItemListener implements AdapterView.OnItemClickListener {

	final BookIndexActivity indexActivity;

	public BookIndexItemListener(final BookIndexActivity context) {
		this.indexActivity = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(indexActivity, TextBodyActivity.class);
		intent.putExtra("book", BookIndexActivity.getExtras(indexActivity).getString("book"));
		intent.putExtra("selected", position);
		indexActivity.startActivity(intent);
	}
}
