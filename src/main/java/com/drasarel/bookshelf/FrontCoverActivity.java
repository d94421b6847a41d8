/*
 * Front cover screen. It starts the update check, error reporting and recommendation loading, then
 * builds the app's title one character per view inside the title layout. Chinese characters go
 * into plain TextViews and every other character into a VerticalTextView. Last, a FrontCoverLoader
 * runs on a background thread.
 */
package com.drasarel.bookshelf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasarel.widget.text.VerticalTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AdWall;
import unnamed.FrontCoverLoader;
import unnamed.PreferenceStore;

public class FrontCoverActivity extends Activity {
	private PreferenceStore bookmarkStore;
	public static PreferenceStore getBookmarkStore(
			FrontCoverActivity frontCoverActivity) {
		return frontCoverActivity.bookmarkStore;
	}
	/**
	 * 判断字符串是否含有中文字符
	 * 
	 * @param string
	 *            比如要判断的字符串
	 * @return true:含有中文字符
	 * 
	 *         false:不包含中文字符
	 */
	public static boolean containsChinese(String string) {
		// The range is the CJK Unified Ideographs block, and find() stops at the first hit: "ab字"
		// gives true, and an empty string gives false.
		Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
		Matcher matcher = p.matcher(string);
		return matcher.find();
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		UmengUpdateAgent.update(this);
		MobclickAgent.onError(this);
		AdWall.loadRecommend(this);
		setContentView(R.layout.main);
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.main_book_title);
		CharSequence title = null;
		try {
			// Uses the label the launcher shows; if the package lookup fails, the app_name string
			// is used instead.
			title = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_ACTIVITIES).loadLabel(getPackageManager());
		} catch (PackageManager.NameNotFoundException e) {
			title = getResources().getText(R.string.app_name);
		}
		int len = title.length();
		for (int i = 0; i < len; i++) {
			// Splits by UTF-16 unit, so a four-character title gives four views, added in order.
			CharSequence next = title.subSequence(i, i + 1);
			final String front = next.toString();
			TextView inner;
			if (containsChinese(front)) {
				inner = new TextView(this);
			} else {
				inner = new VerticalTextView(this);
			}
			inner.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			TextPaint paint = inner.getPaint();
			paint.setFakeBoldText(true);
			inner.setText(front);
			inner.setTextColor(Color.BLACK);
			// Raw pixels, so the size follows neither screen density nor the user's font scale.
			inner.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
			titleLayout.addView(inner);
		}
		this.bookmarkStore = new PreferenceStore(this);
		// The store is assigned before start(), so the loader thread sees it already set.
		new Thread(new FrontCoverLoader(this)).start();

	}
}
