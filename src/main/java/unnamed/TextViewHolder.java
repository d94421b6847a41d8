package unnamed;

import android.view.View;
import android.widget.TextView;

class TextViewHolder{
	final BookDetailAdapter outer;
	TextViewHolder(final BookDetailAdapter outer){
		this.outer = outer;
	}
	public View itemView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView detailView;
}
