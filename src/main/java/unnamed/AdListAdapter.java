/*
 * Feeds the ad wall ListView from the list of string maps parsed from the server reply, one row
 * per map. Each row reuses an AdItemHolder stored as its tag. Every bind sets the icon URL, a tag
 * badge, the title and the ad words. It also attaches a new DownloadStartListener for that row's
 * map, which reads context from this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasarel.widget.image.SmartImageView;

import java.util.List;
import java.util.Map;

public class AdListAdapter extends BaseAdapter {

	/**
	 * May be null when the reply parsed to nothing; getCount and getItem treat null as an empty
	 * list.
	 */
	private List<Map<String, String>> items;
	
	/**
	 * Package-visible so DownloadStartListener can start the download service and show its toast
	 * with it.
	 */
	Context context;

	public AdListAdapter(Context context, List<Map<String, String>> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items!=null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null instead of throwing; for example, a tap on a header
		// row, minus one header, asks for -1.
		return this.items!=null && (position > -1) && (position < this.items.size()) ? this.items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		AdItemHolder holder = null;
		// The holder is built only for freshly inflated rows; recycled rows keep the holder
		// already in their tag.
		if(convertView == null){
			view = LayoutInflater.from(this.context).inflate(R.layout.ad_wall_list_item, null);
			holder = new AdItemHolder(this);
			
			holder.iconView = (SmartImageView)view.findViewById(R.id.adIconView);
			holder.tagView = (ImageView)view.findViewById(R.id.tagView);
			holder.titleView = (TextView)view.findViewById(R.id.adTitleView);
			holder.descView = (TextView)view.findViewById(R.id.adDescView);
			holder.downloadButton = (Button)view.findViewById(R.id.downloadButton);
			view.setTag(holder);
		}
		else{
			view = convertView;
		}
		holder = (AdItemHolder)view.getTag();
		Map<String, String> item = this.items.get(position);
		holder.iconView.setImageUrl(item.get("icon"));
		// Reset first because a recycled row may have been set to GONE for an earlier item; a
		// missing or unknown tag hides the badge again in the last branch.
		holder.tagView.setVisibility(View.VISIBLE);
		if("best".equals(item.get("tag"))){
			holder.tagView.setImageResource(R.drawable.item_tag_best);
		}
		else if("cn".equals(item.get("tag"))){
			holder.tagView.setImageResource(R.drawable.item_tag_cn);
		}
		else if("frist".equals(item.get("tag"))){
			holder.tagView.setImageResource(R.drawable.item_tag_frist);
		}
		else if("hot".equals(item.get("tag"))){
			holder.tagView.setImageResource(R.drawable.item_tag_hot);
		}
		else if("recommend".equals(item.get("tag"))){
			holder.tagView.setImageResource(R.drawable.item_tag_recommend);
		}
		else if("new".equals(item.get("tag"))){
			holder.tagView.setImageResource(R.drawable.item_tag_new);
		}
		else if("full".equals(item.get("tag"))){
			holder.tagView.setImageResource(R.drawable.item_tag_full);
		}
		else if("serialize".equals(item.get("tag"))){
			holder.tagView.setImageResource(R.drawable.item_tag_update);
		}
		else{
			holder.tagView.setVisibility(View.GONE);
		}
		holder.titleView.setText(item.get("title"));
		holder.descView.setText(item.get("ad_words"));
		// A new listener on every bind, so a recycled button downloads the map now shown, not the
		// one it showed before.
		holder.downloadButton.setOnClickListener(new DownloadStartListener(this, item));
		return view;
	}

}
