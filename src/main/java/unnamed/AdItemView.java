/*
 * Builds the detail popup for one ad entry. It fills the icon, title, provider and description
 * from the map, and wires the close and download buttons to listeners that receive this view and
 * the map. AdWallItemClickListener creates it and hands it to PopupManager.showAt.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasarel.widget.image.SmartImageView;

import java.util.Map;

public class AdItemView extends LinearLayout {
	
	public AdItemView(final Context context, final Map<String, String> app){
		super(context);
		bindViews(context, app);
	}
	
	private void bindViews(final Context context, final Map<String, String> app){
		// Inflating with this as the root attaches the dialog layout as a child, so v is this view
		// and the lookups below search the new layout.
		View v = LayoutInflater.from(context).inflate(R.layout.download_detail_dialog, this);
		v.findViewById(R.id.closeButton).setOnClickListener(new BaseClickListener(this));
		v.findViewById(R.id.detailDownloadButton).setOnClickListener(new StartDownloadListener(this, context, app));
		((SmartImageView)v.findViewById(R.id.detailIconView)).setImageUrl(app.get("icon"));
		((TextView)v.findViewById(R.id.detailTitleView)).setText(app.get("title"));
		((TextView)v.findViewById(R.id.providerView)).setText(app.get("provider"));
		((TextView)v.findViewById(R.id.detailDescView)).setText(app.get("desc"));
	}
	
}
