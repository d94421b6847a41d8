/*
 * Click handler for the download manager screen that delegates to the shared ExitApplication
 * instance, calling finishLastActivity() rather than finishing the activity itself.
 */
package unnamed;

import android.view.View;

import com.drasarel.core.ExitApplication;
import com.drasarel.module.download.DownloadManagerActivity;

public class ExitAllClickListener implements ExitClickAction {
    final DownloadManagerActivity activity;

    public ExitAllClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExitApplication.getInstance().finishLastActivity();
    }
}
