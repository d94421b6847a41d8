/*
 * Runs the cover's hand-over: it waits 1.5 seconds, backs up the stored "auto_mark" string as
 * "auto_mark_bak", then starts the shelf and finishes the cover.
 */
package unnamed;

import android.content.Intent;

import com.drasarel.bookshelf.BookShelfActivity;
import com.drasarel.bookshelf.FrontCoverActivity;

public class FrontCoverLoader implements Runnable {

	final FrontCoverActivity activity;

	public FrontCoverLoader(final FrontCoverActivity context) {
		this.activity = context;
	}

	@Override
	public void run() {
		try {
			// The sleep blocks whichever thread runs this; an interruption only cuts the wait
			// short.
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		PreferenceStore store = FrontCoverActivity.getBookmarkStore(activity);
		if (store.contains("auto_mark")) {
			store.putString("auto_mark_bak", store.getString("auto_mark", null));
		}
		Intent intent = new Intent();
		intent.setClass(activity, BookShelfActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
