/*
 * Builds menu rows from two parallel resource arrays, labels and icons, indexed by position. Row 1
 * is a day/night toggle that reads the mode preference on every bind. When the mode is night, it
 * switches that row's label and marks its icon as selected.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuAdapter extends BaseAdapter {

	private Context context;
	private PreferenceStore preferences;
	private String[] labels;
	/**
	 * getCount follows labels, so each label's icon is looked up at the same index in this array.
	 */
	private TypedArray icons;

	public MenuAdapter(Context context) {
		super();
		this.context = context;
		this.preferences = new PreferenceStore(this.context.getApplicationContext());
		this.labels = context.getResources().getStringArray(R.array.menus__labels);
		this.icons = context.getResources().obtainTypedArray(R.array.menus_icons);
	}

	@Override
	public int getCount() {
		return this.labels.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		MenuItemHolder holder = null;
		if(convertView == null){
			view = LayoutInflater.from(this.context).inflate(R.layout.menu_item, null);
			holder = new MenuItemHolder(this);
			holder.labelView = (TextView)view.findViewById(R.id.labelView);
			holder.iconView = (ImageView)view.findViewById(R.id.menuIconView);
			view.setTag(holder);
		}
		else{
			view = convertView;
		}
		holder = (MenuItemHolder)view.getTag();
		holder.iconView.setImageResource(this.icons.getResourceId(position, -1));
		holder.labelView.setText(this.labels[position]);
		// Reset so a recycled row does not keep the selected state that was set for row 1.
		holder.iconView.setSelected(false);
		if(position == 1){
			// Read on every bind, so notifyDataSetChanged after a mode change updates the row.
			String mode = this.preferences.getString("mode", "daytime");
			if("night".equals(mode)){
				holder.labelView.setText(R.string.mode__night);
			}
			holder.iconView.setSelected("night".equals(mode));
		}
		return view;
	}

}
