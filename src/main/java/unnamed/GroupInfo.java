/*
 * Holds the icon and title resource ids of one group header that DownloadListAdapter draws.
 */
package unnamed;

class GroupInfo {
    final DownloadListAdapter adapter;
    public int iconRes;
    public int titleRes;

    public GroupInfo(DownloadListAdapter adapter, int iconRes, int titleRes) {
        this.adapter = adapter;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
