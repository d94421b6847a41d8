/*
 * Opens an AdItemView popup for the tapped ad. The position is shifted by the list's header count
 * so it indexes the adapter's list. The wall's context must be an Activity for
 * PopupManager.showAt.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.Map;

class AdWallItemClickListener implements AdapterView.OnItemClickListener {
	
	final AdWall wall;
	
	AdWallItemClickListener(final AdWall wall){
		this.wall = wall;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		try {
			// A tap on a header gives a negative index, for which getItem returns null.
			Map<String, String> info = (Map<String, String>)this.wall.adapter.getItem(position - this.wall.listView.getHeaderViewsCount());
			AdItemView itemView = new AdItemView(this.wall.context, info);
			PopupManager.showAt((Activity)this.wall.context, itemView, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.AnimationDialog);
		} catch (Exception ex) {

		}
	}

}
