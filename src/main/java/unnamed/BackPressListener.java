/*
 * Click listener that finishes the TextBodyActivity it was built with, closing that screen.
 */
package unnamed;

import android.view.View;

import com.drasarel.bookshelf.TextBodyActivity;

public class BackPressListener implements View.OnClickListener {

	final TextBodyActivity activity;

	public BackPressListener(final TextBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
