/*
 * List adapter over the bookmarks stored under "bookmarks", one row each with chapter name, date
 * and snapshot. The list is read once at construction and again on every notifyDataSetChanged, so
 * code that writes bookmarks only needs to call that method to refresh the rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasarel.bookshelf.BookMarkActivity;
import com.drasarel.bookshelf.entity.Bookmark;

import java.util.List;

public class BookDetailAdapter extends BaseAdapter {

	final BookMarkActivity activity;
	private PreferenceStore store;
	private List<Bookmark> bookmarks;

	public BookDetailAdapter(final BookMarkActivity context) {
		this.activity = context;
		this.store = new PreferenceStore(context);
		this.bookmarks = store.getBookmarks("bookmarks");
	}

	/**
	 * Reads the stored bookmarks again, so one just added shows.
	 */
	@Override
	public void notifyDataSetChanged() {
		// Reloading must come before super, so that the list redraws from the new data and not the
		// old.
		this.bookmarks = store.getBookmarks("bookmarks");
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.bookmarks.size();
	}

	@Override
	public Object getItem(int position) {
		return this.bookmarks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the stored list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// New rows get a holder in their tag and recycled rows reuse it, so findViewById runs
			// only once per row view.
			view = LayoutInflater.from(activity).inflate(R.layout.book_detail_item, null);
			TextViewHolder holder = new TextViewHolder(this);
			holder.itemView = view;
			holder.titleView = (TextView) view.findViewById(R.id.book_detail_item_label);
			holder.subtitleView = (TextView) view.findViewById(R.id.book_detail_item_date);
			holder.detailView = (TextView) view.findViewById(R.id.book_detail_item_snapshot);
			view.setTag(holder);
		}
		TextViewHolder holder = (TextViewHolder) view.getTag();
		Bookmark bookmark = this.bookmarks.get(position);
		holder.titleView.setText(bookmark.getChapterName());
		holder.subtitleView.setText(bookmark.getDate());
		holder.detailView.setText(bookmark.getSnapshot());
		return view;
	}
}
