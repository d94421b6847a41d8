/*
 * Handles the reader's menu grid. Each position runs one action, several of them by calling the
 * reader's other listeners directly. The grid and its panel close afterwards whatever was tapped,
 * unknown positions included.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drasarel.bookshelf.TextBodyActivity;

/**
 * The menu grid, in the order of menus__labels: previous chapter, day/night, next chapter,
 * chapter list, add bookmark, brightness, font size. The menu closes after each.
 */
public class ChapterSelectListener implements AdapterView.OnItemClickListener {

	final TextBodyActivity activity;

	public ChapterSelectListener(final TextBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The index is read once, before the switch; the chapter moves only in cases 0 and 2.
		int index = TextBodyActivity.getChapterIndex(activity);
		switch (position) {
		case 0:
			if (index > 0) {
				TextBodyActivity.previousChapter(activity);
				LabelSelectListener.showChapter(activity);
			} else {
				Toast.makeText(activity, R.string.first_page, Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			new ModeListener(activity).onClick(view);
			break;
		case 2:
			// With 10 files, index 9 is the last chapter and gets the last-page toast.
			if (index < TextBodyActivity.getFiles(activity).size() - 1) {
				TextBodyActivity.nextChapter(activity);
				LabelSelectListener.showChapter(activity);
			} else {
				Toast.makeText(activity, R.string.last_page, Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			// Shows the chapter list; choosing a chapter from it hides the list again through
			// LabelSelectListener.
			TextBodyActivity.getToolbar(activity).setVisibility(View.VISIBLE);
			break;
		case 4:
			TextBodyActivity.getBookmarkStore(activity).addBookmark("bookmarks", TextBodyActivity.getCurrentBookmark(activity));
			Toast.makeText(activity, R.string.text_body_bookmark_added, Toast.LENGTH_SHORT).show();
			break;
		case 5:
			// Cases 5 and 6 reuse the panel listeners and pass on the grid item's view, which
			// those listeners do not read.
			new FontPanelListener(activity).onClick(view);
			break;
		case 6:
			new FontButtonListener(activity).onClick(view);
			break;
		}
		TextBodyActivity.getChapterGrid(activity).setVisibility(View.GONE);
		TextBodyActivity.getChapterPanel(activity).setVisibility(View.GONE);
	}

}
