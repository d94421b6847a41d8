/*
 * Holds a book row's icon, title and description views, kept as the row tag by BookListAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class BookItemHolder{
	final BookListAdapter adapter;
	BookItemHolder(final BookListAdapter adapter){
		this.adapter = adapter;
	}
	public ImageView iconView;
	public TextView titleView;
	public TextView descView;
}
