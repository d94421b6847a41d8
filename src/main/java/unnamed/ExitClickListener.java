/*
 * Right-button handler of ExitPromptView; in both prompt modes it calls exitAll() on the shared
 * ExitApplication instance.
 */
package unnamed;

import android.view.View;

import com.drasarel.core.ExitApplication;

class ExitClickListener implements View.OnClickListener {
    final ExitPromptView owner;

    ExitClickListener(ExitPromptView view) {
        this.owner = view;
    }

    public void onClick(View view) {
        ExitApplication.getInstance().exitAll();
    }
}
