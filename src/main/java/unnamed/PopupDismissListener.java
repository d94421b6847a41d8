/*
 * When a popup is dismissed, removes the front entry of PopupManager.windows, where the newest
 * popup sits, and then runs the optional callback.
 */
package unnamed;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final DismissCallback callback;

	PopupDismissListener(final DismissCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onDismiss() {
		PopupManager.windows.remove(0);
		if (this.callback != null) {
			this.callback.onDismiss();
		}
	}
}
