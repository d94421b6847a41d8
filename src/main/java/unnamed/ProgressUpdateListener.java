/*
 * Moves a task from the unfinished group to the finished group when its progress reaches the
 * maximum, then redraws the list.
 */
package unnamed;

class ProgressUpdateListener implements ProgressListener {
    final DownloadListAdapter adapter;
    final DownloadTask task;

    ProgressUpdateListener(DownloadListAdapter adapter, DownloadTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    public void onProgress(long progress, long max, long speed) {
        // remove() returning false blocks a second add when this fires again for the same task.
        if (progress == max && adapter.children.get(0).remove(task)) {
            adapter.children.get(1).add(task);
        }
        adapter.notifyDataSetChanged();
    }
}
