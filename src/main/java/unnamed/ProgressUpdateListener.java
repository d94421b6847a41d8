package unnamed;

class ProgressUpdateListener implements ProgressListener {
    final DownloadListAdapter adapter;
    final int position;

    ProgressUpdateListener(DownloadListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onProgress(long progress, long max, long speed) {
        if (progress == max) {
            adapter.children.get(1).add(adapter.children.get(0).remove(position));
        }
        adapter.notifyDataSetChanged();
    }
}
