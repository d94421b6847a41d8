/*
 * Checks the launch path from the cover screen to the shelf, the book index and the reader, and
 * how launch copies a stored auto mark to a backup key. launch waits in real time for the cover to
 * finish, then picks up the shelf that the cover started. next and text are static so the other
 * test classes use them too. The store field reads the same preferences the activities write.
 */
package com.drasarel.bookshelf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.drasarel.bookshelf.entity.Bookmark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

@RunWith(AppTestRunner.class)
public class ShelfTest {
	PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());

	/**
	 * Takes the intent that the given activity started next, fails unless it targets cls, and
	 * builds the activity from that intent so extras such as book and selected reach it.
	 * getNextStartedActivity removes the intent it returns, so each start can be fetched once.
	 */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static String text(Activity reader) {
		return ((TextView) reader.findViewById(R.id.text_body_content_text)).getText().toString();
	}

	/**
	 * The cover finishes only after real time passes, so the loop sleeps 50 ms and drains the main
	 * looper, up to 100 times or about five seconds, before the assertion gives up.
	 */
	BookShelfActivity launch() throws InterruptedException {
		FrontCoverActivity cover = Robolectric.buildActivity(FrontCoverActivity.class).setup().get();
		for (int i = 0; i < 100 && !cover.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(cover.isFinishing());
		return next(cover, BookShelfActivity.class);
	}

	@Test
	public void launchOpensShelfIndexAndChapter() throws Exception {
		BookShelfActivity shelf = launch();
		// With no auto mark stored, launch writes no backup, and the shelf button then starts
		// nothing.
		assertFalse(store.contains("auto_mark_bak"));
		shelf.findViewById(R.id.book_shelf_button).performClick();
		assertNull(shadowOf(shelf).getNextStartedActivity());
		ListView books = (ListView) shelf.findViewById(R.id.book_shelf_chapter);
		shadowOf(getMainLooper()).idle();
		assertEquals(2, books.getChildCount());
		assertEquals("山村小记", ((TextView) books.getChildAt(0).findViewById(R.id.titleView)).getText().toString());
		// The second shelf button starts the ad wall screen by class name.
		shelf.findViewById(R.id.book_shelf_button2).performClick();
		assertEquals("com.drasarel.module.adwall.AdWallActivity",
				shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());
		// Item 1 is the second book. Its index lists three chapters, and item 2 opens the third.
		shadowOf(books).performItemClick(1);
		BookIndexActivity index = next(shelf, BookIndexActivity.class);
		assertEquals("海边的灯塔", ((TextView) index.findViewById(R.id.book_title)).getText().toString());
		ListView chapters = (ListView) index.findViewById(R.id.book_index_chapter);
		shadowOf(getMainLooper()).idle();
		assertEquals(3, chapters.getChildCount());
		shadowOf(chapters).performItemClick(2);
		assertTrue(text(next(index, TextBodyActivity.class)).startsWith("第三章　新的灯光"));
	}

	@Test
	public void storedAutoMarkIsKeptAndBackResumesIt() throws Exception {
		store.saveJson("auto_mark", new Bookmark(1, "2024-01-01 10:00:00", 0, "风暴", 28, "第二章 风暴之夜", "b2"));
		BookShelfActivity shelf = launch();
		// Launch copies the stored auto mark string unchanged to the backup key. The shelf button
		// then resumes reading at that mark.
		assertEquals(store.getString("auto_mark", null), store.getString("auto_mark_bak", null));
		shelf.findViewById(R.id.book_shelf_button).performClick();
		assertTrue(text(next(shelf, TextBodyActivity.class)).startsWith("第二章　风暴之夜"));
	}
}
