package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemHolder{
	
	final MenuAdapter outer;
	
	MenuItemHolder(final MenuAdapter outer){
		this.outer = outer;
	}
	public TextView labelView;
	public ImageView iconView;
	
}
