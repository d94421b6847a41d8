package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class BookItemHolder{
	final BookListAdapter outer;
	BookItemHolder(final BookListAdapter outer){
		this.outer = outer;
	}
	public ImageView iconView;
	public TextView titleView;
	public TextView descView;
}
