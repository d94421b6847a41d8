/*
 * List with a rounded background that swaps its selector on each touch-down for a shape matching
 * the touched row's place, and that measures itself tall enough for every row.
 */
package com.drasarel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.drasarel.bookshelf.R;

/**
 * CornerListView
 */
public class CornerListView extends ListView {

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initStyle();
	}

	public CornerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initStyle();
	}

	private void initStyle() {
		this.setBackgroundResource(R.drawable.corner_list_bg);
		this.setCacheColorHint(Color.TRANSPARENT);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch between rows or below the last one gives INVALID_POSITION and leaves the
			// selector unchanged.
			int position = this.pointToPosition((int) event.getX(),
					(int) event.getY());
			if (position == INVALID_POSITION) {
				break;
			}
			// pick the selector shape by the row's place in the list
			if (position == 0) {
				// With five rows, row 0 gets first, row 4 gets last and rows 1 to 3 get middle; a
				// one-row list is both first and last, so it gets single.
				if (position == this.getAdapter().getCount() - 1) {
					this.setSelector(R.drawable.corner_list_single);
					break;
				}
				this.setSelector(R.drawable.corner_list_first);
				break;
			}
			if (position == this.getAdapter().getCount() - 1) {
				this.setSelector(R.drawable.corner_list_last);
				break;
			}
			this.setSelector(R.drawable.corner_list_middle);
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a size far above any screen lets ListView measure all rows and report their
		// total height; the shift keeps the size clear of the two high bits that MeasureSpec uses
		// for the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
