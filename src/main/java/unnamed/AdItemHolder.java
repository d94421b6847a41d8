/*
 * Caches one ad row's subviews so AdListAdapter.getView finds them once per inflated row; the
 * holder is kept as the row view's tag and reused when the row is recycled.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasarel.widget.image.SmartImageView;

class AdItemHolder{
	
	final AdListAdapter adapter;
	
	AdItemHolder(final AdListAdapter adapter){
		this.adapter = adapter;
	}
	
	public SmartImageView iconView;
	public ImageView tagView;
	public TextView titleView;
	public TextView descView;
	public Button downloadButton;

}
