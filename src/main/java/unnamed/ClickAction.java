/*
 * Separate type for the left NavigationView button, so the overloads can tell the two buttons
 * apart.
 */
package unnamed;

import android.view.View;

/**
 * The left button of NavigationView.
 */
public interface ClickAction extends View.OnClickListener {
	void onClick(View v);
}
