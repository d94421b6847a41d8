/*
 * Exercises the reader screen on book b1: the tap menu and its key equivalents, menu actions, the
 * chapter label grid, day and night modes with brightness kept per mode, font size, paging with
 * volume keys and the status line. open builds a new controller for the chosen chapter index. The
 * helpers read views from the current activity a, so they work only after an open. Every input is
 * followed by idle, so posted and delayed work runs before the assertions. paused pauses the
 * controller, which saves the auto mark that the tests read back from PreferenceStore.
 */
package com.drasarel.bookshelf;

import static android.os.Looper.getMainLooper;
import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasarel.bookshelf.entity.Bookmark;
import com.drasarel.widget.BatteryBar;
import com.drasarel.widget.DigitalClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppUtils;
import unnamed.PreferenceStore;

@RunWith(AppTestRunner.class)
public class TextBodyTest {
	PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
	ActivityController<TextBodyActivity> c;
	TextBodyActivity a;

	void open(int selected) {
		c = Robolectric.buildActivity(TextBodyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				TextBodyActivity.class).putExtra("book", "b1").putExtra("selected", selected)).setup();
		a = c.get();
		idle();
	}

	/**
	 * idleFor moves the looper's clock forward one second, so tasks delayed up to that long also
	 * run.
	 */
	void idle() {
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	View v(int id) {
		return a.findViewById(id);
	}

	String text(int id) {
		return ((TextView) v(id)).getText().toString();
	}

	boolean shown(int id) {
		return v(id).isShown();
	}

	/**
	 * Both down and up are sent, as in a real press, so handlers on either action fire.
	 */
	void key(int code) {
		a.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, code));
		a.dispatchKeyEvent(new KeyEvent(ACTION_UP, code));
		idle();
	}

	/**
	 * The grid's item click is called directly, with the child view, position and id all equal to
	 * item.
	 */
	void pick(int grid, int item) {
		GridView g = (GridView) v(grid);
		g.performItemClick(g.getChildAt(item), item, item);
		idle();
	}

	/**
	 * Tapping the text opens the bottom grid. As the tests show, item 0 is the previous chapter, 1
	 * the mode switch, 2 the next chapter, 3 the tool bar with the label grid, 4 add bookmark, 5
	 * the light bar and 6 the font bar.
	 */
	void menu(int item) {
		v(R.id.text_body_content_text).performClick();
		idle();
		pick(R.id.text_body_chapter, item);
	}

	/**
	 * The label uses an ASCII space and the body starts with the same name using an ideographic
	 * space, so the label is converted before the prefix check.
	 */
	void chapter(String label) {
		assertEquals(label, text(R.id.text_body_label));
		assertTrue(text(R.id.text_body_content_text).startsWith(label.replace(' ', '\u3000')));
	}

	/**
	 * Pausing is what writes the auto mark, so it is read afterwards. The controller is left
	 * paused.
	 */
	Bookmark paused() {
		c.pause();
		return store.getBookmark("auto_mark");
	}

	float brightness() {
		return a.getWindow().getAttributes().screenBrightness;
	}

	@Test
	public void tapMenuKeyBackAndStatusLine() {
		open(0);
		// The first tap shows the grid and the second hides the bottom bar. The menu key and back
		// then do the same.
		v(R.id.text_body_content_text).performClick();
		assertTrue(shown(R.id.text_body_chapter));
		v(R.id.text_body_content_text).performClick();
		assertFalse(shown(R.id.text_body_bottom));
		key(KEYCODE_MENU);
		assertTrue(shown(R.id.text_body_chapter));
		key(KEYCODE_BACK);
		assertFalse(shown(R.id.text_body_bottom));
		menu(3);
		v(R.id.text_body_btn_settings).performClick();
		assertTrue(shown(R.id.text_body_tool_bar) && shown(R.id.text_body_light_panel));
		// Back first closes the tool bar, then the light panel, and neither press finishes the
		// activity.
		key(KEYCODE_BACK);
		assertFalse(shown(R.id.text_body_tool_bar));
		key(KEYCODE_BACK);
		assertFalse(shown(R.id.text_body_light_panel) || a.isFinishing());
		// The row holding the page info also holds a battery bar at index 1 and a clock at index 2
		// that shows hours and minutes.
		ViewGroup status = (ViewGroup) v(R.id.text_body_page_info).getParent();
		assertTrue(status.getChildAt(1) instanceof BatteryBar && status.getChildAt(2).isShown());
		assertTrue(((DigitalClock) status.getChildAt(2)).getText().toString().matches("\\d\\d:\\d\\d"));
		v(R.id.book_shelf_button).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void menuItemsAct() {
		open(0);
		// At chapter index 0 the previous-chapter item only shows a toast.
		menu(0);
		assertEquals(a.getString(R.string.first_page), ShadowToast.getTextOfLatestToast());
		// Two next-chapter picks reach the last chapter, and a third pick only shows a toast.
		menu(2);
		menu(2);
		chapter("第三章 山里的雨季");
		menu(2);
		assertEquals(a.getString(R.string.last_page), ShadowToast.getTextOfLatestToast());
		menu(0);
		chapter("第二章 第一堂课");
		// A chapter change made from the menu closes it.
		assertFalse(shown(R.id.text_body_bottom));
		menu(4);
		// Adding a bookmark stores the current chapter, index 1, as the first entry under the
		// bookmarks key.
		Bookmark mark = store.getBookmarks("bookmarks").get(0);
		assertEquals("第二章 第一堂课", mark.getChapterName());
		assertEquals(1, mark.getIndex());
		menu(1);
		assertEquals("night", store.getString("mode", null));
		v(R.id.text_body_content_text).performClick();
		idle();
		// When the menu is reopened, item 1 shows the night label and a selected icon.
		View item = ((GridView) v(R.id.text_body_chapter)).getChildAt(1);
		assertEquals(a.getString(R.string.mode__night), ((TextView) item.findViewById(R.id.labelView)).getText());
		assertTrue(item.findViewById(R.id.menuIconView).isSelected());
		pick(R.id.text_body_chapter, 6);
		// The font and light bars replace each other. The mark saved on pause still holds chapter
		// 1.
		assertTrue(shown(R.id.text_body_font_bar) && !shown(R.id.text_body_light_bar));
		menu(5);
		assertTrue(shown(R.id.text_body_light_bar) && !shown(R.id.text_body_font_bar));
		assertEquals(1, paused().getIndex());
	}

	@Test
	public void labelPickShowsChapterFromTop() {
		open(0);
		// Paging down scrolls the content first, so the scroll check below shows that a label pick
		// returns to the top.
		key(KEYCODE_VOLUME_DOWN);
		menu(3);
		pick(R.id.text_body_label_grid, 2);
		chapter("第三章 山里的雨季");
		assertEquals(0, v(R.id.text_body_content).getScrollY());
		assertFalse(shown(R.id.text_body_tool_bar));
		menu(3);
		pick(R.id.text_body_label_grid, 1);
		chapter("第二章 第一堂课");
		assertEquals(1, paused().getIndex());
	}

	@Test
	public void modeButtonSwitchesAndLasts() {
		open(0);
		v(R.id.text_body_btn_mode).performClick();
		assertEquals("night", store.getString("mode", null));
		// A reader opened after the switch starts in night mode from the stored value: dark
		// background and white text. Switching back removes the colour background.
		open(1);
		assertEquals(0xFF1E1E1E, ((ColorDrawable) v(R.id.text_body_root).getBackground()).getColor());
		assertEquals(0xFFFFFFFF, ((TextView) v(R.id.text_body_content_text)).getCurrentTextColor());
		v(R.id.text_body_btn_mode).performClick();
		assertEquals("daytime", store.getString("mode", null));
		assertFalse(v(R.id.text_body_root).getBackground() instanceof ColorDrawable);
		assertEquals(0xFF000000, ((TextView) v(R.id.text_body_content_text)).getCurrentTextColor());
	}

	@Test
	public void brightnessBarKeptPerMode() {
		open(0);
		v(R.id.text_body_btn_settings).performClick();
		SeekBar bar = (SeekBar) v(R.id.text_body_light_bar);
		// Daytime starts at progress 100. Progress maps to window brightness as progress/100, so
		// 40 gives 0.4, which is also saved in the daytime JSON.
		assertEquals(100, bar.getProgress());
		bar.setProgress(40);
		assertEquals(0.4f, brightness(), 1e-4);
		assertTrue(store.getString("daytime", "").contains("\"brightness\":0.4"));
		v(R.id.text_body_btn_mode).performClick();
		// Night mode keeps its own value, starting at 0.1, and switching back to daytime restores
		// 0.4.
		assertEquals(0.1f, brightness(), 1e-4);
		bar.setProgress(20);
		assertEquals(0.2f, brightness(), 1e-4);
		assertTrue(v(R.id.text_body_root).getBackground() instanceof ColorDrawable);
		v(R.id.text_body_btn_mode).performClick();
		assertEquals(0.4f, brightness(), 1e-4);
		assertEquals(0xFF000000, ((TextView) v(R.id.text_body_content_text)).getCurrentTextColor());
		assertFalse(v(R.id.text_body_root).getBackground() instanceof ColorDrawable);
	}

	@Test
	public void fontBarSetsSizeThatAutoMarkStores() {
		open(0);
		v(R.id.text_body_font_button).performClick();
		SeekBar bar = (SeekBar) v(R.id.text_body_font_bar);
		// The bar starts at 28 and its progress becomes the text size. getTextSize returns pixels,
		// so 40 reads back as 40.
		assertEquals(28, bar.getProgress());
		bar.setProgress(40);
		assertEquals(40f, ((TextView) v(R.id.text_body_content_text)).getTextSize(), 0);
		assertEquals(40, paused().getFontSize());
	}

	@Test
	public void pageInfoFollowsPagingAndLastPageLoadsNext() {
		open(0);
		int last = -1;
		// Pages down through the first chapter, checking that the percentage rises on every page
		// and ends at 100. One press past the last page loads the next chapter.
		for (int i = 0; text(R.id.text_body_label).startsWith("第一章"); i++) {
			int percent = Integer.parseInt(text(R.id.text_body_page_info).replace("%", ""));
			assertTrue(percent > last);
			last = percent;
			key(KEYCODE_VOLUME_DOWN);
		}
		assertEquals(100, last);
		chapter("第二章 第一堂课");
		// The auto mark holds index 1 at once, without any pause.
		assertEquals(1, store.getBookmark("auto_mark").getIndex());
		assertTrue(Integer.parseInt(text(R.id.text_body_page_info).replace("%", "")) < 50);
		// up from a chapter's top: the one before, longer, shows from its end
		key(KEYCODE_VOLUME_UP);
		chapter("第一章 初到山村");
		View page = v(R.id.text_body_content);
		// Showing from the end means scrollY equals the text height minus the viewport height.
		assertEquals(v(R.id.text_body_content_text).getHeight() - page.getHeight(), page.getScrollY());
	}
}
