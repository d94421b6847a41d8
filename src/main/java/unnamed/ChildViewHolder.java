/*
 * Caches the widgets of one inflated download row; it is stored as the row's tag so recycled rows
 * skip repeated findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ChildViewHolder {
    final DownloadListAdapter adapter;
    public ProgressBar progressBar;
    public ImageView iconView;
    public TextView nameView;
    public TextView sizeView;
    public TextView statusView;

    ChildViewHolder(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }
}
