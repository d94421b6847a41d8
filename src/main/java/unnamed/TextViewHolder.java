/*
 * Holds a row's root view and its title, subtitle and detail text views for BookDetailAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class TextViewHolder{
	final BookDetailAdapter adapter;
	TextViewHolder(final BookDetailAdapter adapter){
		this.adapter = adapter;
	}
	public View itemView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView detailView;
}
