/*
 * Click listener on the shelf that starts AdWallActivity with no extras and leaves the shelf
 * running, since nothing finishes it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drasarel.bookshelf.BookShelfActivity;
import com.drasarel.module.adwall.AdWallActivity;

public class BookShelfAddListener implements View.OnClickListener {

	final BookShelfActivity shelfActivity;

	public BookShelfAddListener(final BookShelfActivity context) {
		this.shelfActivity = context;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(shelfActivity, AdWallActivity.class);
		shelfActivity.startActivity(intent);
	}
}
