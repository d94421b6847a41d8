/*
 * Builds the download list once the activity binds to DownloadService: it stores the service on
 * the activity, merges the service's live tasks with unfinished database rows, loads finished
 * rows, and installs a fresh DownloadListAdapter on the activity's list with the unfinished group
 * expanded.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.drasarel.module.download.DownloadManagerActivity;

import java.util.ArrayList;
import java.util.List;

public class DownloadServiceConnection implements ServiceConnection {
    final DownloadManagerActivity activity;

    public DownloadServiceConnection(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DownloadManagerActivity.setService(activity, ((DownloadBinder) service).getService());
        List<List<DownloadTask>> children = new ArrayList<List<DownloadTask>>();
        List<DownloadTask> uncompletedTasks = DownloadManagerActivity.getService(activity).getTasks();
        // URLs already held by the service are excluded from the database query, so a download in
        // progress is not listed twice.
        List<String> existsUrls = new ArrayList<String>();
        for (DownloadTask t : uncompletedTasks) {
            existsUrls.add(t.getUrl());
        }
        // Appended to the list returned by getTasks() itself, which becomes group 0.
        uncompletedTasks.addAll(DownloadManagerActivity.getDao(activity).queryTasksExcluding(existsUrls));
        children.add(uncompletedTasks);
        children.add(DownloadManagerActivity.getDao(activity).queryCompleted());
        DownloadManagerActivity.setDownloads(activity, new DownloadListAdapter(activity, children));
        DownloadManagerActivity.getListView(activity).setAdapter(DownloadManagerActivity.getDownloads(activity));
        DownloadManagerActivity.getListView(activity).expandGroup(0);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
