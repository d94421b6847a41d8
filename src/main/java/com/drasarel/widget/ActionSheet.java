/*
 * Vertical strip built entirely in code from the XML constructor: it sets its own background and
 * padding and adds one white, centred TextView reading 分享.
 */
package com.drasarel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasarel.bookshelf.R;

/**
 * ActionSheet
 */
public class ActionSheet extends LinearLayout {
	private TextView shareText;
	private View spacer = null;

	public ActionSheet(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setupView();
	}

	private void setupView() {
		// Only the AttributeSet constructor exists, so the view can only be created with
		// attributes, as from a layout file.
		this
				.setLayoutParams(new LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setOrientation(VERTICAL);
		this.setBackgroundResource(R.drawable.action_sheet_bg);
		// This padding and the row height of 40 below are raw pixels, not scaled for screen
		// density; the bottom padding is zero.
		this.setPadding(15, 15, 15, 0);

		this.shareText = new TextView(this.getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 40);
		this.shareText.setLayoutParams(params);
		this.shareText.setTextColor(Color.WHITE);
		this.shareText.setGravity(Gravity.CENTER);
		this.shareText.setText("分享");
		this.addView(this.shareText);
	}
}
