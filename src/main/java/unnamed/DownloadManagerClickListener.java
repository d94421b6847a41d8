/*
 * Implements ExitClickAction's onClick by starting DownloadManagerActivity from the held
 * AdWallActivity, which stays open beneath it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drasarel.module.adwall.AdWallActivity;
import com.drasarel.module.download.DownloadManagerActivity;

public class DownloadManagerClickListener implements ExitClickAction {
	
	final AdWallActivity activity;
	
	public DownloadManagerClickListener(final AdWallActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, DownloadManagerActivity.class);
		activity.startActivity(intent);
	}

}
