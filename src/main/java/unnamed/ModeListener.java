/*
 * Flips the stored "mode" between night and daytime and reapplies it; a missing value counts as
 * daytime, and any value other than night becomes night.
 */
package unnamed;

import android.view.View;

import com.drasarel.bookshelf.TextBodyActivity;

public class ModeListener implements View.OnClickListener {

	final TextBodyActivity activity;

	public ModeListener(final TextBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		PreferenceStore store = TextBodyActivity.getBookmarkStore(activity);
		String mode = store.getString("mode", "daytime");
		store.putString("mode", "night".equals(mode) ? "daytime" : "night");
		TextBodyActivity.refreshMode(activity);
	}

}
