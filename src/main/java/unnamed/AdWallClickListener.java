/*
 * Click handler that leaves the download manager for the ad wall: it launches AdWallActivity, then
 * finishes the current activity so Back does not return to the download list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drasarel.module.adwall.AdWallActivity;
import com.drasarel.module.download.DownloadManagerActivity;

public class AdWallClickListener implements ClickAction {
    final DownloadManagerActivity activity;

    public AdWallClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AdWallActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
