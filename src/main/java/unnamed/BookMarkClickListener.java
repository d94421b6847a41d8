/*
 * Click handler that opens BookMarkActivity from the given BookIndexActivity and leaves the index
 * activity open beneath it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drasarel.bookshelf.BookIndexActivity;
import com.drasarel.bookshelf.BookMarkActivity;

public class BookMarkClickListener implements View.OnClickListener {
	
	final BookIndexActivity indexActivity;
	
	public BookMarkClickListener(final BookIndexActivity context){
		this.indexActivity = context;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(indexActivity, BookMarkActivity.class);
		indexActivity.startActivity(intent);
	}

}
