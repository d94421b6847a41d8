/*
 * Click listener that hides the AdView it was built with by setting it GONE, so the widget takes
 * no layout space.
 */
package unnamed;

import android.view.View;

import com.drasarel.widget.AdView;

public class AdCloseClickListener implements View.OnClickListener {
	final AdView adView;

	public AdCloseClickListener(AdView adView) {
		this.adView = adView;
	}

	public void onClick(View view) {
		// Hides the whole widget: the banner and this close button.
		this.adView.setVisibility(View.GONE);
	}
}
