/*
 * Shows one book's table of contents. The "book" extra from the launching intent selects the asset
 * books/<id>/detail.txt, whose JSON is parsed into a BookInfo: its title fills the header and its
 * labels fill the chapter list. Item clicks and the bookmark and shelf buttons go to listener
 * classes that are handed this activity, and the extras are exposed to them through a static
 * getter.
 */
package com.drasarel.bookshelf;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drasarel.bookshelf.entity.BookInfo;
import com.drasarel.core.BaseActivity;

import java.io.InputStream;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BookIndexItemListener;
import unnamed.BookMarkClickListener;
import unnamed.BookShelfClickListener;

public class BookIndexActivity extends BaseActivity {
	private AssetManager assets;
	private Bundle extras;

	public static Bundle getExtras(BookIndexActivity bookIndexActivity) {
		return bookIndexActivity.extras;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_index);
		assets = getAssets();
		extras = getIntent().getExtras();
		TextView titleView = (TextView) findViewById(R.id.book_title);
		Button markButton = (Button) findViewById(R.id.book_mark_button);
		markButton.setOnClickListener(new BookMarkClickListener(this));
		Button shelfButton = (Button) findViewById(R.id.book_shelf_button);
		shelfButton.setText(R.string.book_shelf);
		shelfButton.setOnClickListener(new BookShelfClickListener(this));
		ListView listView = (ListView) findViewById(R.id.book_index_chapter);
		String[] labels;
		try {
			// Any failure in this block is caught below, such as a missing asset, bad JSON,
			// missing extras or a null label list.
			InputStream inputStream = assets.open("books/"
					+ extras.getString("book") + "/detail.txt");
			BookInfo bookInfo = AppUtils.createGson().fromJson(
					AppUtils.readText(inputStream), BookInfo.class);
			List<String> labelList = bookInfo.getLabels();
			labels = labelList.toArray(new String[0]);
			titleView.setText(bookInfo.getTitle());
		} catch (Exception e) {
			e.printStackTrace();
			// An empty array leaves the list with no rows, and the title view keeps its layout
			// text.
			labels = new String[0];
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.list_item, labels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BookIndexItemListener(this));
	}
}
