/*
 * Click handler whose only effect is closing the topmost popup through PopupManager.dismissTop().
 */
package unnamed;

import android.view.View;

class BaseClickListener implements View.OnClickListener {
    final AdItemView owner;

    BaseClickListener(AdItemView view) {
        this.owner = view;
    }

    public void onClick(View view) {
        PopupManager.dismissTop();
    }
}
