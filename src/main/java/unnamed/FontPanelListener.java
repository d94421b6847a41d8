/*
 * Turns the shared panel into the brightness control, as FontButtonListener does for font size,
 * with the font bar hidden instead.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.drasarel.bookshelf.TextBodyActivity;

/**
 * Opens the panel with the brightness bar, set to the window's brightness.
 */
public class FontPanelListener implements View.OnClickListener {

	final TextBodyActivity activity;

	public FontPanelListener(final TextBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		TextBodyActivity.getBrightnessPanel(activity).setVisibility(View.VISIBLE);
		TextBodyActivity.getFontSizeBar(activity).setVisibility(View.GONE);
		SeekBar bar = TextBodyActivity.getBrightnessBar(activity);
		bar.setVisibility(View.VISIBLE);
		// A window brightness of 0.4 shows as 40; an unset value of -1 gives -100, which the bar
		// clamps to 0.
		bar.setProgress((int) (activity.getWindow().getAttributes().screenBrightness * 100));
	}

}
