/*
 * Title bar whose two buttons start hidden and appear once a listener is added. The overload is
 * picked at compile time by the argument's declared type: a ClickAction goes left and an
 * ExitClickAction goes right.
 */
package com.drasarel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.drasarel.bookshelf.R;

import unnamed.ClickAction;
import unnamed.ExitClickAction;

/**
 * Title bar. The layout declares its title and its buttons navigation_left and navigation_right
 * (hidden); a button shows once it gets its listener.
 */
public class NavigationView extends RelativeLayout {

	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Call only after the layout's children exist, since findViewById must find the button or show
	 * fails on null.
	 */
	public void addNavigationListener(ClickAction action) {
		show(findViewById(R.id.navigation_left), action);
	}

	public void addNavigationListener(ExitClickAction action) {
		show(findViewById(R.id.navigation_right), action);
	}

	private void show(View button, View.OnClickListener listener) {
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}
}
