/*
 * Drives the bookmark screen under Robolectric and checks both its list rows and where each row
 * leads. Marks are made in one of two ways: by running a TextBodyActivity through its whole
 * lifecycle and pressing the add button, or by writing the backup auto mark into PreferenceStore
 * before the screen is built. The tests then check the list rows, and check that clicks start a
 * TextBodyActivity whose text begins at the marked chapter, using ShelfTest's next and text
 * helpers. The looper must be idled after each change so rows exist before getChildAt reads them.
 */
package com.drasarel.bookshelf;

import static com.drasarel.bookshelf.ShelfTest.next;
import static com.drasarel.bookshelf.ShelfTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drasarel.bookshelf.entity.Bookmark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

@RunWith(AppTestRunner.class)
public class BookMarkTest {
	/**
	 * JUnit makes a new instance for each test, so every test starts with a freshly set-up screen
	 * and its list.
	 */
	BookMarkActivity marks = Robolectric.setupActivity(BookMarkActivity.class);
	ListView list = (ListView) marks.findViewById(R.id.book_mark_chapter);

	/**
	 * Opening and destroying the reader leaves a current position behind, and the add button
	 * records it as a mark. Idling lets the list redraw before rows are read. selected is a
	 * chapter index, so 1 and 2 give the second and third chapters.
	 */
	void readAndMark(String book, int selected) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextBodyActivity.class)
				.putExtra("book", book).putExtra("selected", selected);
		Robolectric.buildActivity(TextBodyActivity.class, intent).setup().pause().stop().destroy();
		marks.findViewById(R.id.book_mark_add_button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	String label(View row) {
		return ((TextView) row.findViewById(R.id.book_detail_item_label)).getText().toString();
	}

	@Test
	public void addedBookmarksListInOrderAndOpen() {
		assertEquals(0, list.getCount());
		assertEquals(0, list.getHeaderViewsCount());
		readAndMark("b1", 1);
		readAndMark("b2", 2);
		// Rows are listed in the order the marks were added, with no header row while no backup
		// auto mark exists.
		assertEquals(2, list.getChildCount());
		assertEquals("第二章 第一堂课", label(list.getChildAt(0)));
		assertEquals("第三章 新的灯光", label(list.getChildAt(1)));
		shadowOf(list).performItemClick(1);
		// The label joins the chapter name with an ASCII space, while the body text starts with an
		// ideographic space.
		assertTrue(text(next(marks, TextBodyActivity.class)).startsWith("第三章　新的灯光"));
		// a bookmark of another book than the last read opens its own book
		shadowOf(list).performItemClick(0);
		assertTrue(text(next(marks, TextBodyActivity.class)).startsWith("第二章　第一堂课"));
	}

	@Test
	public void headerOpensLastPositionAndBackCloses() {
		// The store is written first and the activity rebuilt, so that the new screen reads the
		// saved mark.
		new PreferenceStore(marks).saveJson("auto_mark_bak", new Bookmark(2, "2024-01-01 10:00:00", 0, "雨季", 28, "第三章 山里的雨季", "b1"));
		marks = Robolectric.setupActivity(BookMarkActivity.class);
		list = (ListView) marks.findViewById(R.id.book_mark_chapter);
		shadowOf(getMainLooper()).idle();
		View header = list.getChildAt(0);
		assertEquals("上次阅读位置", label(header));
		// The header reuses the row layout but hides its star.
		assertEquals(View.GONE, header.findViewById(R.id.book_detail_item_star).getVisibility());
		header.performClick();
		assertTrue(text(next(marks, TextBodyActivity.class)).startsWith("第三章　山里的雨季"));
		list.requestFocus();
		list.setSelection(0);
		assertEquals(0, list.getSelectedItemPosition());
		// A D-pad centre press on selected position 0 must open the same place as a tap on the
		// header.
		marks.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		marks.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		assertTrue(text(next(marks, TextBodyActivity.class)).startsWith("第三章　山里的雨季"));
		// The shelf button on this screen finishes it rather than starting another one.
		marks.findViewById(R.id.book_shelf_button).performClick();
		assertTrue(marks.isFinishing());
	}
}
