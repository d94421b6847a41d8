/*
 * Holds a menu row's label and icon views, stored as the row tag by MenuAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemHolder{
	
	final MenuAdapter adapter;
	
	MenuItemHolder(final MenuAdapter adapter){
		this.adapter = adapter;
	}
	public TextView labelView;
	public ImageView iconView;
	
}
