/*
 * Adapter for the reader's chapter list that reads the labels from the activity on each call, so
 * it always shows the current list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasarel.bookshelf.TextBodyActivity;

public class LabelAdapter extends BaseAdapter {

	final TextBodyActivity activity;

	public LabelAdapter(final TextBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return TextBodyActivity.getLabels(activity).size();
	}

	@Override
	public Object getItem(int position) {
		return TextBodyActivity.getLabels(activity).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (view == null) {
			// The layout root must be a TextView; passing parent with false gives it layout params
			// without attaching it.
			view = (TextView) LayoutInflater.from(activity).inflate(R.layout.text_body_label_item, parent, false);
		}
		view.setText((String) getItem(position));
		return view;
	}

}
