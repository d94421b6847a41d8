/*
 * Turns the shared panel into the font-size control: the panel shows, the brightness bar hides and
 * the font bar appears at the stored size.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.drasarel.bookshelf.TextBodyActivity;

/**
 * Opens the panel with the font-size bar, set to the font size.
 */
public class FontButtonListener implements View.OnClickListener {

	final TextBodyActivity activity;

	public FontButtonListener(final TextBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		TextBodyActivity.getBrightnessPanel(activity).setVisibility(View.VISIBLE);
		TextBodyActivity.getBrightnessBar(activity).setVisibility(View.GONE);
		SeekBar bar = TextBodyActivity.getFontSizeBar(activity);
		bar.setVisibility(View.VISIBLE);
		// If this changes the bar's value, the bar's change listener runs as well.
		bar.setProgress(TextBodyActivity.getFontSize(activity));
	}

}
