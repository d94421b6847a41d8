/*
 * Reading screen that shows one chapter at a time. onCreate finds the book from the intent or from
 * the "auto_mark" bookmark, reads the file and label lists from the book's detail.txt asset, and
 * loads the chapter text from books/<id>/raw/. It then applies the stored day or night mode and
 * posts PageTask. The volume keys page through the scroll view and move into the neighbouring
 * chapter at either end, while Menu and Back show and hide the toolbar, brightness and chapter
 * panels. The position is saved as "auto_mark" on pause, on destroy and on each chapter change
 * made with the volume keys.
 */
package com.drasarel.bookshelf;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drasarel.bookshelf.entity.BookInfo;
import com.drasarel.bookshelf.entity.Bookmark;
import com.drasarel.bookshelf.entity.Mode;
import com.drasarel.core.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BackPressListener;
import unnamed.BrightnessChangeListener;
import unnamed.ChapterSelectListener;
import unnamed.ContentClickListener;
import unnamed.FontButtonListener;
import unnamed.FontPanelListener;
import unnamed.FontSizeChangeListener;
import unnamed.LabelAdapter;
import unnamed.LabelSelectListener;
import unnamed.MenuAdapter;
import unnamed.ModeListener;
import unnamed.PageTask;
import unnamed.PreferenceStore;

public class TextBodyActivity extends BaseActivity {
	private AssetManager assets;

	/**
	 * Folder name under books/ in the assets for the open book.
	 */
	private String bookId;
	/**
	 * Index into both files and labels, which come from the same BookInfo and are read with the
	 * same index.
	 */
	private int chapterIndex;
	private PreferenceStore bookmarkStore;
	private TextView contentView;

	private SeekBar fontSizeBar;
	/**
	 * Text size in pixels. It is used for the content view and also as the overlap kept when
	 * paging by one screen.
	 */
	private int fontSize;

	private SeekBar brightnessBar;
	private ScrollView scrollView;
	private GridView chapterGrid;
	private GridView labelGrid;
	private MenuAdapter chapterAdapter;

	private TextView labelView;

	private TextView pageInfoView;

	private View modeButton;
	private View settingsButton;

	private View toolbar;
	private View fontButton;
	private View backButton;

	private View chapterPanel;
	private View brightnessPanel;

	private RelativeLayout rootLayout;
	private List<String> labels;
	private List<String> files;
	private final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private boolean panelShown = false;
	/**
	 * Scroll offset waiting to be restored once the window has focus. It is set to -1 after use,
	 * so it is applied only once.
	 */
	private int scrollPosition;
	private final Handler handler = new Handler();
	/**
	 * Created with this activity when the field is set up, and posted to handler at the end of
	 * onCreate.
	 */
	private Runnable pageTask = new PageTask(this);

	/**
	 * Changes only the field, not the content view's text size, and returns the value just
	 * assigned.
	 */
	public static int setFontSize(TextBodyActivity textBodyActivity, int fontSize) {
		return textBodyActivity.fontSize = fontSize;
	}

	public static TextView getContentView(TextBodyActivity textBodyActivity) {
		return textBodyActivity.contentView;
	}

	/**
	 * Reads the chapter file line by line and appends '\n' to each line, so CRLF endings come out
	 * as '\n' and the text always ends with a newline. A negative index returns "" at once. An
	 * index past files, or any read error, is printed, and whatever text was read so far (often
	 * "") is returned.
	 */
	private String loadChapter(int selected) {
		final StringBuffer buffer = new StringBuffer();
		if (selected < 0) {
			return "";
		}
		try {
			InputStream inputStream = assets.open("books/" + bookId + "/raw/"
					+ files.get(selected));
			InputStreamReader is = new InputStreamReader(inputStream, "UTF-8");
			BufferedReader br = new BufferedReader(is);
			String line;
			while ((line = br.readLine()) != null) {
				buffer.append(line);
				buffer.append('\n');
			}
			br.close();
			is.close();
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();

	}

	private void applyMode() {
		// The mode id is read from "mode" and defaults to "daytime". Each mode's settings are
		// stored as JSON under the mode id itself, and when none are saved, "night" and every
		// other id get different built-in defaults.
		String modeId = bookmarkStore.getString("mode", "daytime");
		String json = bookmarkStore.getString(modeId, "night".equals(modeId) ? "{brightness:'0.1',backGround:'2131165193',textColor:'-1'}"
				: "{brightness:'1.0',backGround:'2130837601',textColor:'-16777216'}");
		Mode mode = AppUtils.createGson().fromJson(json, Mode.class);
		// 设置屏幕亮度
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.screenBrightness = mode.getBrightness();
		getWindow().setAttributes(attrs);
		rootLayout.setBackgroundResource(mode.getBackGround());
		contentView.setTextColor(mode.getTextColor());
		// The chapter menu adapter is notified once the new brightness, background and text colour
		// are in place.
		chapterAdapter.notifyDataSetChanged();
	}

	public static boolean setPanelShown(
			TextBodyActivity textBodyActivity, boolean b) {
		return textBodyActivity.panelShown = b;
	}

	public static ScrollView getScrollView(TextBodyActivity textBodyActivity) {
		return textBodyActivity.scrollView;
	}

	private Bookmark currentBookmark() {
		// The snapshot is at most 30 characters, cut at the first newline after position 0:
		// "Chapter 3\nIt rained" gives "Chapter 3".
		String snapshot = contentView
				.getText()
				.toString()
				.substring(0, Math.min(contentView.length(), 30));
		if(snapshot.indexOf("\n")>0){
			snapshot = snapshot.substring(0, snapshot.indexOf("\n"));
		}
		// The font size is the view's current text size in pixels, not the fontSize field, and the
		// location is the current scroll offset.
		return new Bookmark(chapterIndex, dateFormat
				.format(new Date()), scrollView.getScrollY(), snapshot,
				(int) contentView.getTextSize(), labelView.getText().toString(),
				bookId);
	}

	public static String readChapter(
			TextBodyActivity textBodyActivity, int selected) {
		return textBodyActivity.loadChapter(selected);
	}

	public static Handler getHandler(TextBodyActivity textBodyActivity) {
		return textBodyActivity.handler;
	}

	/**
	 * 底部菜单显示
	 */
	private void togglePanels() {
		// One call closes the toolbar if it is open, otherwise the brightness panel. Only when
		// both are hidden does it flip the chapter panel and grid together, both following the
		// panel's current visibility.
		if (toolbar.getVisibility() == View.VISIBLE) {
			toolbar.setVisibility(View.GONE);
		} else if (brightnessPanel.getVisibility() == View.VISIBLE) {
			brightnessPanel.setVisibility(View.GONE);
		} else {
			final int visible = chapterPanel.getVisibility();
			chapterPanel.setVisibility(visible == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			chapterGrid
					.setVisibility(visible == View.VISIBLE ? View.GONE
							: View.VISIBLE);
		}
	}

	public static GridView getChapterGrid(TextBodyActivity textBodyActivity) {
		return textBodyActivity.chapterGrid;
	}

	public static View getChapterPanel(TextBodyActivity textBodyActivity) {
		return textBodyActivity.chapterPanel;
	}

	public static PreferenceStore getBookmarkStore(
			TextBodyActivity textBodyActivity) {
		return textBodyActivity.bookmarkStore;
	}

	public static void refreshMode(TextBodyActivity textBodyActivity) {
		textBodyActivity.applyMode();
	}

	public static View getBrightnessPanel(TextBodyActivity textBodyActivity) {
		return textBodyActivity.brightnessPanel;
	}

	public static SeekBar getFontSizeBar(TextBodyActivity textBodyActivity) {
		return textBodyActivity.fontSizeBar;
	}

	public static View getToolbar(TextBodyActivity textBodyActivity) {
		return textBodyActivity.toolbar;
	}

	public static SeekBar getBrightnessBar(TextBodyActivity textBodyActivity) {
		return textBodyActivity.brightnessBar;
	}

	public static boolean isPanelShown(TextBodyActivity textBodyActivity) {
		return textBodyActivity.panelShown;
	}

	public static Runnable getPageTask(TextBodyActivity textBodyActivity) {
		return textBodyActivity.pageTask;
	}

	public static RelativeLayout getRootLayout(
			TextBodyActivity textBodyActivity) {
		return textBodyActivity.rootLayout;
	}

	public static int getFontSize(TextBodyActivity textBodyActivity) {
		return textBodyActivity.fontSize;
	}

	public static TextView getPageInfoView(TextBodyActivity textBodyActivity) {
		return textBodyActivity.pageInfoView;
	}

	public static Bookmark getCurrentBookmark(
			TextBodyActivity textBodyActivity) {
		return textBodyActivity.currentBookmark();
	}

	public static void toggleMenu(TextBodyActivity textBodyActivity) {
		textBodyActivity.togglePanels();
	}

	public static String getBookId(TextBodyActivity textBodyActivity) {
		return textBodyActivity.bookId;
	}

	public static int getChapterIndex(TextBodyActivity textBodyActivity) {
		return textBodyActivity.chapterIndex;
	}

	public static List<String> getFiles(TextBodyActivity textBodyActivity) {
		return textBodyActivity.files;
	}

	/**
	 * Pre-increment: the field changes first and the new index is returned. The label and text are
	 * not reloaded here.
	 */
	public static int nextChapter(TextBodyActivity textBodyActivity) {
		return ++textBodyActivity.chapterIndex;
	}

	public static List<String> getLabels(TextBodyActivity textBodyActivity) {
		return textBodyActivity.labels;
	}

	public static TextView getLabelView(TextBodyActivity textBodyActivity) {
		return textBodyActivity.labelView;
	}

	public static int previousChapter(TextBodyActivity textBodyActivity) {
		return --textBodyActivity.chapterIndex;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_body);
		bookmarkStore = new PreferenceStore(getApplicationContext());
		rootLayout = (RelativeLayout) findViewById(R.id.text_body_root);
		chapterGrid = (GridView) findViewById(R.id.text_body_chapter);
		labelGrid = (GridView) findViewById(R.id.text_body_label_grid);
		toolbar = findViewById(R.id.text_body_tool_bar);
		brightnessPanel = findViewById(R.id.text_body_light_panel);
		chapterPanel = findViewById(R.id.text_body_bottom);
		labelView = (TextView) findViewById(R.id.text_body_label);
		pageInfoView = (TextView) findViewById(R.id.text_body_page_info);
		scrollView = (ScrollView) findViewById(R.id.text_body_content);
		contentView = (TextView) findViewById(R.id.text_body_content_text);
		fontButton = findViewById(R.id.text_body_font_button);
		settingsButton = findViewById(R.id.text_body_btn_settings);
		modeButton = findViewById(R.id.text_body_btn_mode);
		backButton = findViewById(R.id.book_shelf_button);
		brightnessBar = (SeekBar) findViewById(R.id.text_body_light_bar);
		fontSizeBar = (SeekBar) findViewById(R.id.text_body_font_bar);
		chapterGrid.setOnItemClickListener(new ChapterSelectListener(this));
		labelGrid.setOnItemClickListener(new LabelSelectListener(this));
		brightnessBar.setOnSeekBarChangeListener(new BrightnessChangeListener(this));
		fontSizeBar.setOnSeekBarChangeListener(new FontSizeChangeListener(this));
		fontButton.setOnClickListener(new FontButtonListener(this));
		contentView.setOnClickListener(new ContentClickListener(this));
		backButton.setOnClickListener(new BackPressListener(this));
		// The menu adapter must exist before applyMode runs at the end of onCreate, because
		// applyMode notifies it.
		chapterAdapter = new MenuAdapter(this);
		chapterGrid.setAdapter(chapterAdapter);
		assets = getAssets();
		modeButton.setOnClickListener(new ModeListener(this));
		settingsButton.setOnClickListener(new FontPanelListener(this));
		Bundle extras = getIntent().getExtras();
		// load bookId
		Bookmark autoMark = bookmarkStore.getBookmark("auto_mark");
		bookId = extras.getString("book");
		if (bookId == null) {
			bookId = autoMark.getBook();
		}
		try {
			InputStream inputStream = assets.open("books/" + bookId
					+ "/detail.txt");
			BookInfo bookInfo = AppUtils.createGson().fromJson(
					AppUtils.readText(inputStream), BookInfo.class);
			files = bookInfo.getFiles();
			labels = bookInfo.getLabels();
		} catch (IOException e) {
			e.printStackTrace();
		}
		labelGrid.setAdapter(new LabelAdapter(this));
		// For example, a launch with only "book" and "selected" = 2 opens chapter 2 with the auto
		// mark's font size and location.
		chapterIndex = extras.getInt("selected", autoMark.getIndex());
		fontSize = extras.getInt("fontSize", autoMark.getFontSize());
		scrollPosition = extras.getInt("location", autoMark.getLocation());
		labelView.setText(labels.get(chapterIndex));
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		contentView.setText(loadChapter(chapterIndex));
		// Applied after the text is set, because it recolours the content view and the window
		// brightness.
		applyMode();
		// PageTask is posted rather than run, so it starts after onCreate returns.
		handler.post(pageTask);
	}

	/**
	 * 读书界面离开，保存当前读书全局设定
	 */
	@Override
	protected void onDestroy() {
		bookmarkStore.saveJson("auto_mark", currentBookmark());
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)由亮度调节，音量大小替换成上页，下页
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		// 音量上
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Paging up scrolls by fontSize minus the view height: with an 800 px view and
			// fontSize 30 it moves 770 px up, keeping one line of overlap. At the top of any
			// chapter after the first, the previous chapter is loaded instead.
			int y = scrollView.getScrollY();
			if (y > 0) {
				scrollView.scrollBy(0, fontSize - scrollView.getHeight());
			} else if (chapterIndex > 0) {
				chapterIndex--;
				labelView.setText(labels.get(chapterIndex));
				contentView.setText(loadChapter(chapterIndex));
				// Scrolls once the new chapter is laid out: only then is its height known.
				scrollView.post(new Runnable() {
					public void run() {
						scrollView.scrollTo(0, contentView.getMeasuredHeight()
								- scrollView.getScrollY());
					}
				});
				// Saved right after the chapter change, so the scroll offset stored here is read
				// before the posted scroll runs.
				bookmarkStore.saveJson("auto_mark", currentBookmark());
			} else {
				Toast.makeText(this, R.string.first_page, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		// 音量下
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// bottom is the content height left below the current top. With content 3000, scrollY
			// 2400 and view height 800, bottom is 600, so the next chapter loads instead of
			// scrolling.
			int bottom = contentView.getMeasuredHeight() - scrollView.getScrollY();
			if (bottom > scrollView.getHeight()) {
				scrollView.scrollBy(0, scrollView.getHeight() - fontSize);
			} else if (chapterIndex < files.size() - 1) {
				chapterIndex++;
				labelView.setText(labels.get(chapterIndex));
				contentView.setText(loadChapter(chapterIndex));
				// A chapter reached by paging down always opens at its top.
				scrollView.scrollTo(0, 0);
				bookmarkStore.saveJson("auto_mark", currentBookmark());
			} else {
				Toast.makeText(this, R.string.last_page, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		// Menu: toggle the panels, then let the default handling run
		case KeyEvent.KEYCODE_MENU:
			togglePanels();
			break;
		// 音量上
		case KeyEvent.KEYCODE_VOLUME_UP:
			// The key-up is consumed as well as the key-down, so the volume keys never reach the
			// default handling while reading.
			result = true;
			break;
		// 音量下
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			result = true;
			break;
		// Back closes the first visible one of the chapter grid, the toolbar and the brightness
		// panel. When none is visible, result stays false and the default back handling runs.
		case KeyEvent.KEYCODE_BACK:
			if (chapterGrid != null && chapterPanel != null
					&& chapterGrid.getVisibility() == View.VISIBLE) {
				chapterGrid.setVisibility(View.GONE);
				chapterPanel.setVisibility(View.GONE);
				result = true;
			} else if (toolbar != null
					&& toolbar.getVisibility() == View.VISIBLE) {
				toolbar.setVisibility(View.GONE);
				result = true;
			} else if (brightnessPanel != null
					&& brightnessPanel.getVisibility() == View.VISIBLE) {
				brightnessPanel.setVisibility(View.GONE);
				result = true;
			}
			break;
		}
		if (!result) {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		// Saved before super.onPause, so the position is stored each time the screen leaves the
		// foreground.
		bookmarkStore.saveJson("auto_mark", currentBookmark());
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Restored here rather than in onCreate because the content has been laid out by the time
		// the window gains focus. An offset of 0 or -1 is skipped.
		if (hasFocus&&scrollPosition>0) {
			scrollView.scrollTo(0, scrollPosition);
			scrollPosition=-1;
		}
	}

}
