/*
 * Click handler that opens BookShelfActivity and then finishes the calling BookIndexActivity, so
 * going back from the shelf does not return to the index.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drasarel.bookshelf.BookIndexActivity;
import com.drasarel.bookshelf.BookShelfActivity;

public class BookShelfClickListener implements View.OnClickListener {
	
	final BookIndexActivity indexActivity;
	
	public BookShelfClickListener(final BookIndexActivity context){
		this.indexActivity = context;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(indexActivity, BookShelfActivity.class);
		indexActivity.startActivity(intent);
		indexActivity.finish();
	}

}
