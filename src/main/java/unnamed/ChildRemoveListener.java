/*
 * Handles a tap on a download row by removing that task from its group's in-memory list and
 * refreshing the expandable list; the database record is left as it is.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.drasarel.module.download.DownloadManagerActivity;

public class ChildRemoveListener implements ExpandableListView.OnChildClickListener {
    final DownloadManagerActivity activity;

    public ChildRemoveListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Any failure, such as a stale position, returns false so the click counts as not handled.
        try {
            DownloadManagerActivity.getDownloads(activity).getChildren().get(groupPosition).remove(childPosition);
            DownloadManagerActivity.getDownloads(activity).notifyDataSetChanged();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
