/*
 * Saves a seek bar's value as the current mode's brightness and then reapplies the mode. fromUser
 * is ignored, so a setProgress made from code is saved too.
 */
package unnamed;

import android.widget.SeekBar;

import com.drasarel.bookshelf.TextBodyActivity;
import com.drasarel.bookshelf.entity.Mode;

/**
 * Keeps the bar's brightness in the current mode's JSON and applies that mode again. When the
 * mode has no JSON yet, the rest of it comes from the screen: the mode's background and the
 * text colour in use.
 */
public class BrightnessChangeListener implements SeekBar.OnSeekBarChangeListener {

	final TextBodyActivity activity;

	public BrightnessChangeListener(final TextBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		PreferenceStore store = TextBodyActivity.getBookmarkStore(activity);
		String modeId = store.getString("mode", "daytime");
		// Used only when nothing is stored under the mode id yet, as part of the default JSON.
		int backGround = "night".equals(modeId) ? R.color.text_body_night_bg : R.drawable.text_body_day_bg;
		int textColor = TextBodyActivity.getContentView(activity).getCurrentTextColor();
		Mode mode = AppUtils.createGson().fromJson(store.getString(modeId,
				"{backGround:" + backGround + ",textColor:" + textColor + "}"), Mode.class);
		// Progress 40 becomes brightness 0.4.
		mode.setBrightness(progress / 100f);
		// The mode is stored under the mode id itself, so daytime and night each keep their own
		// brightness.
		store.saveJson(modeId, mode);
		TextBodyActivity.refreshMode(activity);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
