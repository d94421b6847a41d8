/*
 * Shows the shelf of books through a BookListAdapter built from this activity. Item clicks, a back
 * button and an add button are each handled by listener classes that are given this activity. The
 * preference store is assigned before the adapter is built, so it is already set if the adapter
 * reads it through the static getter.
 */
package com.drasarel.bookshelf;

import android.os.Bundle;
import android.widget.ListView;

import com.drasarel.core.BaseActivity;

import unnamed.BookListAdapter;
import unnamed.BookShelfAddListener;
import unnamed.BookShelfBackListener;
import unnamed.BookShelfItemListener;
import unnamed.PreferenceStore;

public class BookShelfActivity extends BaseActivity {
	private BookListAdapter adapter;

	private PreferenceStore bookmarkStore;

	private ListView listView;

	public static BookListAdapter getAdapter(BookShelfActivity bookShelfActivity) {
		return bookShelfActivity.adapter;
	}

	public static PreferenceStore getBookmarkStore(
			BookShelfActivity bookShelfActivity) {
		return bookShelfActivity.bookmarkStore;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_shelf);
		bookmarkStore = new PreferenceStore(this);
		// bookList
		listView = (ListView) findViewById(R.id.book_shelf_chapter);
		adapter = new BookListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BookShelfItemListener(this));
		// buttonBack
		findViewById(R.id.book_shelf_button).setOnClickListener(
				new BookShelfBackListener(this));
		// buttonAdd
		findViewById(R.id.book_shelf_button2).setOnClickListener(
				new BookShelfAddListener(this));
	}
}
