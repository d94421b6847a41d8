/*
 * Lists saved bookmarks and lets the reader reopen one. onCreate wires the back, add and
 * item-click listeners. If the preference store holds an "auto_mark_bak" entry, it is shown above
 * the list as a header row without the star icon, and then a BookDetailAdapter is attached.
 * Opening a bookmark, from the header or through openBookmark, starts TextBodyActivity with that
 * bookmark's book, chapter, font size and scroll position.
 */
package com.drasarel.bookshelf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drasarel.bookshelf.entity.Bookmark;
import com.drasarel.core.BaseActivity;

import unnamed.BookDetailAdapter;
import unnamed.BookMarkAddListener;
import unnamed.BookMarkBackListener;
import unnamed.BookMarkHeaderListener;
import unnamed.BookMarkItemListener;
import unnamed.PreferenceStore;

public class BookMarkActivity extends BaseActivity {
	private PreferenceStore bookmarkStore;

	private BookDetailAdapter adapter;

	private ListView listView;
	private Button addButton;

	private View backButton;

	/**
	 * Static accessors like this one let the listener classes in another package reach this
	 * activity's private views and adapter.
	 */
	public static Button getAddButton(BookMarkActivity bookMarkActivity) {
		return bookMarkActivity.addButton;
	}

	public static void openBookmark(BookMarkActivity bookMarkActivity,
			Bookmark item) {
		bookMarkActivity.startTextBody(item);
	}

	/**
	 * Sends "book", "selected", "fontSize" and "location", the keys TextBodyActivity reads.
	 */
	private void startTextBody(Bookmark bookmark) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("book", bookmark.getBook());
		bundle.putInt("selected", bookmark.getIndex());
		bundle.putInt("fontSize", bookmark.getFontSize());
		bundle.putInt("location", bookmark.getLocation());
		intent.setClass(this, TextBodyActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public static BookDetailAdapter getAdapter(BookMarkActivity bookMarkActivity) {
		return bookMarkActivity.adapter;
	}

	public static ListView getListView(BookMarkActivity bookMarkActivity) {
		return bookMarkActivity.listView;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_mark);
		bookmarkStore = new PreferenceStore(this);
		addButton = ((Button) findViewById(R.id.book_mark_add_button));
		backButton = findViewById(R.id.book_shelf_button);
		listView = (ListView) findViewById(R.id.book_mark_chapter);
		backButton.setOnClickListener(new BookMarkBackListener(this));
		addButton.setOnClickListener(new BookMarkAddListener(this));
		listView.setOnItemClickListener(new BookMarkItemListener(this));
		// add mark recent
		if (bookmarkStore.contains("auto_mark_bak")) {
			// The header reuses the bookmark row layout, but its label is the fixed auto-mark
			// string rather than the stored chapter label.
			Bookmark bookmark = bookmarkStore.getBookmark("auto_mark_bak");
			View headView = LayoutInflater.from(this).inflate(
					R.layout.book_detail_item, null);
			((TextView) headView.findViewById(R.id.book_detail_item_label))
					.setText(R.string.auto_mark);
			((TextView) headView.findViewById(R.id.book_detail_item_date))
					.setText(bookmark.getDate());
			((TextView) headView.findViewById(R.id.book_detail_item_snapshot))
					.setText(bookmark.getSnapshot());
			headView.findViewById(R.id.book_detail_item_star).setVisibility(
					View.GONE);
			// Clicking the header hands this same bookmark to its listener.
			headView.setOnClickListener(new BookMarkHeaderListener(this,
					bookmark));
			// Added before setAdapter below, because older Android versions reject header views
			// added after an adapter is set.
			listView.addHeaderView(headView);
		}
		adapter = new BookDetailAdapter(this);
		listView.setAdapter(adapter);
	}
}
