/*
 * Click listener on the reader's content that toggles the menu through TextBodyActivity.toggleMenu
 * on every tap.
 */
package unnamed;

import android.view.View;

import com.drasarel.bookshelf.TextBodyActivity;

public class ContentClickListener implements View.OnClickListener {

	final TextBodyActivity activity;

	public ContentClickListener(final TextBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		TextBodyActivity.toggleMenu(activity);
	}

}
