package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasarel.widget.image.SmartImageView;

class AdItemHolder{
	
	final AdListAdapter outer;
	
	AdItemHolder(final AdListAdapter outer){
		this.outer = outer;
	}
	
	public SmartImageView iconView;
	public ImageView tagView;
	public TextView titleView;
	public TextView descView;
	public Button downloadButton;

}
