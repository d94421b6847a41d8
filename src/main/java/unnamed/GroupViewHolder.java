/*
 * Caches a group header's TextView, which is the inflated header view itself.
 */
package unnamed;

import android.widget.TextView;

class GroupViewHolder {
    final DownloadListAdapter adapter;
    public TextView titleView;

    GroupViewHolder(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }
}
