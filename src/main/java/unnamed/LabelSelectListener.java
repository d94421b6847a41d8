/*
 * Moves the reader to the chapter picked in the list one step at a time, through nextChapter and
 * previousChapter, then shows it from the top and hides the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.drasarel.bookshelf.TextBodyActivity;

public class LabelSelectListener implements AdapterView.OnItemClickListener {

	final TextBodyActivity activity;

	public LabelSelectListener(final TextBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Going from chapter 2 to position 5 calls nextChapter three times; at most one of the two
		// loops runs.
		while (TextBodyActivity.getChapterIndex(activity) < position) {
			TextBodyActivity.nextChapter(activity);
		}
		while (TextBodyActivity.getChapterIndex(activity) > position) {
			TextBodyActivity.previousChapter(activity);
		}
		showChapter(activity);
		TextBodyActivity.getToolbar(activity).setVisibility(View.GONE);
	}

	/**
	 * Shows the current chapter from its top.
	 */
	static void showChapter(TextBodyActivity activity) {
		int index = TextBodyActivity.getChapterIndex(activity);
		// The label and the text are read for the same index, so the two always match.
		TextBodyActivity.getLabelView(activity).setText(TextBodyActivity.getLabels(activity).get(index));
		TextBodyActivity.getContentView(activity).setText(TextBodyActivity.readChapter(activity, index));
		TextBodyActivity.getScrollView(activity).scrollTo(0, 0);
	}

}
