/*
 * Updates the reading progress and repeats itself: each run posts the next one, but the caller
 * must post the first.
 */
package unnamed;

import android.widget.ScrollView;

import com.drasarel.bookshelf.TextBodyActivity;

/**
 * Shows how much of the chapter has been read down to the foot of the screen, in percent, and
 * runs again every half second until the reader is destroyed.
 */
public class PageTask implements Runnable {

	final TextBodyActivity activity;

	public PageTask(final TextBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ScrollView scrollView = TextBodyActivity.getScrollView(activity);
		int height = TextBodyActivity.getContentView(activity).getHeight();
		// A scroll of 600 plus a view height of 800 over content 2800 gives 50%; max(1, …) keeps a
		// zero height before layout from dividing by zero.
		int percent = Math.min(100, (scrollView.getScrollY() + scrollView.getHeight()) * 100 / Math.max(1, height));
		TextBodyActivity.getPageInfoView(activity).setText(percent + "%");
		if (!activity.isDestroyed()) {
			TextBodyActivity.getHandler(activity).postDelayed(this, 500);
		}
	}

}
