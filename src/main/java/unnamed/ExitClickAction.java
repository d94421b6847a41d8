/*
 * Separate type for the right NavigationView button, so the overloads can tell the two buttons
 * apart.
 */
package unnamed;

import android.view.View;

/**
 * The right button of NavigationView.
 */
public interface ExitClickAction extends View.OnClickListener {
	void onClick(View v);
}
