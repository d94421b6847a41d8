/*
 * Stores a seek bar's value as the reader's font size and applies it to the content at once.
 */
package unnamed;

import android.util.TypedValue;
import android.widget.SeekBar;

import com.drasarel.bookshelf.TextBodyActivity;

public class FontSizeChangeListener implements SeekBar.OnSeekBarChangeListener {

	final TextBodyActivity activity;

	public FontSizeChangeListener(final TextBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		TextBodyActivity.setFontSize(activity, progress);
		// The unit is pixels, so progress 24 gives 24 px text whatever the screen density.
		TextBodyActivity.getContentView(activity).setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
