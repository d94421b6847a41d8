/*
 * Tests the custom widgets one at a time. Each widget is added to a bare Activity's content at a
 * chosen width, laid out by draining the looper, and checked through broadcasts, touches, clock
 * time or the text it draws. AdView's static banner and the ad status system property outlive a
 * test, so forgetAd clears both after each one, and the ad cases reset them before each run.
 */
package com.drasarel.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drasarel.bookshelf.R;
import com.drasarel.module.weather.WeatherView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.drasarel.bookshelf.AppTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class WidgetTest {
	private ActivityController<Activity> controller;
	private Activity activity;

	@Before
	public void open() {
		controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();
	}

	@After
	public void forgetAd() {
		AdView.adView = null;
		System.clearProperty("umeng.ad_status");
	}

	/**
	 * With a value, the custom value attribute is set. DigitalClock takes it as its date format.
	 */
	private AttributeSet attrs(String value) {
		return value == null ? Robolectric.buildAttributeSet().build()
				: Robolectric.buildAttributeSet().addAttribute(R.attr.value, value).build();
	}

	/**
	 * width is a LayoutParams value: -1 is MATCH_PARENT, -2 is WRAP_CONTENT, and anything else is
	 * pixels. Idling lets attach and layout run.
	 */
	private <T extends View> T show(T view, int width) {
		activity.addContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		idle(0);
		return view;
	}

	private void idle(int seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void adStatusDecidesBannerAndCloseButton() {
		// banner shown, close button shown; a click on the banner opens the ad (daily then shows it)
		String[][] cases = { { "daily", "B-" }, { "daily", "BC" }, { "off", "--" }, { "always", "B-" },
				{ "close", "BC" } };
		// Each case starts with no shared banner and a new activity. The banner stays not ready
		// until a connectivity broadcast follows window focus.
		for (String[] c : cases) {
			System.setProperty("umeng.ad_status", c[0]);
			AdView.adView = null;
			open();
			AdView widget = show(new AdView(activity, attrs(null)), -1);
			controller.windowFocusChanged(true);
			com.google.ads.AdView banner = AdView.adView;
			assertFalse(banner.isReady());
			activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			idle(0);
			View close = widget.getChildAt(1);
			// The status is the assertion message, so a failing case names itself.
			assertEquals(c[0], c[1], (banner.isShown() ? "B" : "-") + (close.isShown() ? "C" : "-"));
			if (close.isShown()) {
				close.performClick();
				assertFalse(banner.isShown());
			} else if (banner.isShown()) {
				assertEquals("广告", text(banner));
				banner.performClick();
			}
		}
		// a banner made on one screen, loaded on the next: its callbacks reach the next one's widget
		AdView.adView = null;
		open();
		show(new AdView(activity, attrs(null)), -1);
		controller.windowFocusChanged(true);
		// The first screen is torn down before any connectivity broadcast loads its banner.
		controller.pause().stop().destroy();
		open();
		AdView widget = show(new AdView(activity, attrs(null)), -1);
		controller.windowFocusChanged(true);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(0);
		assertTrue(widget.getChildAt(1).isShown());
	}

	@Test
	public void batteryBarFollowsBroadcasts() {
		BatteryBar bar = show(new BatteryBar(activity, attrs(null)), -2);
		// The text is level over scale as a percentage: 3 of 4 shows 75% and 1 of 4 shows 25%.
		for (int level : new int[] { 3, 1 }) {
			activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
					.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 4));
			idle(0);
			assertEquals(level * 25 + "%", text(bar));
		}
		// taken off the screen and put back, it follows again and can be taken off again
		ViewGroup parent = (ViewGroup) bar.getParent();
		// Removing and re-adding detaches and reattaches the bar. The 2 of 4 broadcast must still
		// show 50%, and the last removal must go through.
		parent.removeView(bar);
		parent.addView(bar);
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 2).putExtra(BatteryManager.EXTRA_SCALE, 4));
		idle(0);
		assertEquals("50%", text(bar));
		parent.removeView(bar);
	}

	@Test
	public void clockTicksInItsFormatUntilDetached() {
		// The year-only format keeps the text the same throughout the test, so it can be compared
		// with formatting the current time.
		DigitalClock clock = show(new DigitalClock(activity, attrs("yyyy年")), -2);
		String now = DateFormat.format("yyyy年", System.currentTimeMillis()).toString();
		assertEquals(now, text(clock));
		// A blanked text is rewritten within one second while the clock is attached. Once
		// detached, two seconds pass and the text stays blank.
		clock.setText("");
		idle(1);
		assertEquals(now, text(clock));
		((ViewGroup) clock.getParent()).removeView(clock);
		clock.setText("");
		idle(2);
		assertEquals("", text(clock));
	}

	/**
	 * Native graphics mode gives real text measurement, which the line fitting depends on.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void multilineTextFitsLinesAndEllipsizesAtMaxLines() {
		// 400 copies of one character, far more than two lines at 120 pixels hold.
		String desc = new String(new char[400]).replace('\0', '书');
		MultilineTextView view = new MultilineTextView(activity,
				Robolectric.buildAttributeSet().addAttribute(android.R.attr.maxLines, "2").build());
		view.setText(desc);
		show(view, 120);
		List<String> lines = draw(view);
		// Four text draws are recorded. The first two joined are a strict prefix of the text and
		// the third is the ellipsis.
		assertEquals(4, lines.size());
		String shown = lines.get(0) + lines.get(1);
		assertTrue(desc.startsWith(shown) && shown.length() < desc.length() && lines.get(1).length() > 0);
		assertEquals("...", lines.get(2));
		// Lines are filled greedily: measured at 13 pixels, the first line fits in 120 and one
		// more character would not.
		Paint paint = new Paint();
		paint.setTextSize(13);
		assertTrue(paint.measureText(lines.get(0)) <= 120 && paint.measureText(lines.get(0) + "书") > 120);
		view.setMaxLines(1);
		idle(0);
		assertEquals("...", draw(view).get(1));
		// same width, new text: laid out anew
		view.setText("短");
		idle(0);
		assertEquals("[短]", draw(view).toString());
	}

	/**
	 * A Canvas subclass over a bitmap the size of the view records each drawText call instead of
	 * painting. The three overrides catch the string-range, char-sequence-range and whole-string
	 * forms.
	 */
	private List<String> draw(View view) {
		final List<String> drawn = new ArrayList<String>();
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, int start, int end, float x, float y, Paint paint) {
				drawn.add(text.substring(start, end));
			}

			@Override
			public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
				drawn.add(text.subSequence(start, end).toString());
			}

			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
			}
		});
		return drawn;
	}

	@Test
	public void cornerListPicksSelectorByTouchedRow() {
		// A single row gets the single-corner selector. With three rows, the first, middle and
		// last rows each get their own.
		CornerListView list = show(new CornerListView(activity, attrs(null)), -1);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "甲" }));
		idle(0);
		touch(list, 0, R.drawable.corner_list_single);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "甲", "乙", "丙" }));
		idle(0);
		touch(list, 0, R.drawable.corner_list_first);
		touch(list, 1, R.drawable.corner_list_middle);
		touch(list, 2, R.drawable.corner_list_last);
	}

	/**
	 * A down event 5 pixels inside the row is enough to swap the selector, which is identified by
	 * the drawable resource it was created from.
	 */
	private void touch(CornerListView list, int row, int selector) {
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, list.getChildAt(row).getTop() + 5, 0));
		assertEquals(selector, shadowOf(list.getSelector()).getCreatedFromResId());
	}

	@Test
	public void actionSheetShowsAndWeatherViewOpensEmpty() {
		ActionSheet sheet = show(new ActionSheet(activity, attrs(null)), -1);
		assertTrue(sheet.getChildAt(0).isShown());
		assertEquals("分享", text(sheet.getChildAt(0)));
		// WeatherView is an activity, and once set up its content frame has no children.
		Activity weather = Robolectric.buildActivity(WeatherView.class).setup().get();
		assertEquals(0, ((ViewGroup) weather.findViewById(android.R.id.content)).getChildCount());
	}
}
