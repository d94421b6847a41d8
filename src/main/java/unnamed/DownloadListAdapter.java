/*
 * Feeds an ExpandableListView with two fixed groups, unfinished downloads at index 0 and finished
 * ones at index 1, whose rows come from the same index of the children list. Each row shows an
 * icon picked from the task's state plus size and progress text, and gets a fresh
 * TaskActionListener on its icon and a ProgressUpdateListener on its task, so progress reported by
 * the task can move it between groups and redraw the list. The groups list and children list must
 * stay index-aligned, since each group title counts the rows at its own index.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DownloadListAdapter extends BaseExpandableListAdapter {

    Context context;

    /**
     * Used by TaskActionListener to drop the record of a finished download whose file is gone.
     */
    DownloadDao dao;
    private List<GroupInfo> groups;

    /**
     * Held by reference: ProgressUpdateListener, TaskActionListener and ChildRemoveListener change
     * these lists in place and then call notifyDataSetChanged().
     */
    List<List<DownloadTask>> children;

    public DownloadListAdapter(Context context, List<List<DownloadTask>> children) {
        this.context = context;
        dao = new DownloadDao(context);
        groups = new ArrayList<GroupInfo>();
        groups.add(new GroupInfo(this, R.drawable.download_wait, R.string.uncompleted_downloads));
        groups.add(new GroupInfo(this, R.drawable.download_compelted, R.string.compeleted_downloads));
        this.children = children;
    }

    public List<List<DownloadTask>> getChildren() {
        return children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Out-of-range positions give null instead of throwing.
        try {
            return children.get(groupPosition).get(childPosition);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        // Rows are inflated only when the list has no recycled view; a recycled view already
        // carries its holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.download_item, null);
            ChildViewHolder holder = new ChildViewHolder(this);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.download_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.file_size);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        }
        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
        DownloadTask task = children.get(groupPosition).get(childPosition);
        // Selected only while the task is downloading (state 2).
        holder.iconView.setSelected(task.getStatus() == 2);
        switch (task.getStatus()) {
            case 0:
                holder.iconView.setImageResource(R.drawable.icon_ready);
                break;
            case 1:
                holder.iconView.setImageResource(R.drawable.icon_pause);
                break;
            case 2:
                holder.iconView.setImageResource(R.drawable.icon_pause);
                break;
            case 3:
                holder.iconView.setImageResource(R.drawable.icon_download);
                break;
            default:
                break;
        }
        // Listeners are rebuilt on every bind because a recycled row may now show a different
        // task; setListener replaces the task's previous listener.
        holder.iconView.setOnClickListener(new TaskActionListener(this, task, childPosition, holder));
        task.setListener(new ProgressUpdateListener(this, task));
        // A zero total is excluded so a new task with 0 of 0 bytes is shown as waiting, not
        // finished.
        if (task.getDownloadedBytes() == task.getTotalBytes() && task.getTotalBytes() != 0) {
            holder.sizeView.setText(AppUtils.formatSize(task.getTotalBytes()));
            holder.statusView.setText("下载完成");
            holder.progressBar.setProgress(0);
        } else {
            holder.sizeView.setText(AppUtils.formatSize(task.getDownloadedBytes()) + "/" + AppUtils.formatSize(task.getTotalBytes()));
            holder.statusView.setText(task.getStatus() == 2 ? (AppUtils.formatSize(task.getSpeed()) + "/S") : "等待下载");
            // Percent uses integer math, e.g. 2,500 of 10,000 bytes gives 25; a total of zero or
            // less shows 0 rather than dividing.
            holder.progressBar.setProgress(task.getTotalBytes() > 0 ? (int) (task.getDownloadedBytes() * 100 / task.getTotalBytes()) : 0);
        }
        holder.nameView.setText(task.getFileName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            return children.get(groupPosition).size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        try {
            return groups.get(groupPosition);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.download_group, null);
            GroupViewHolder holder = new GroupViewHolder(this);
            holder.titleView = (TextView) convertView;
            convertView.setTag(holder);
        }
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        GroupInfo group = groups.get(groupPosition);
        // The title resource receives the group's current row count as its only argument, so it
        // changes as tasks move between groups.
        holder.titleView.setText(AppUtils.formatResource(context, group.titleRes, new String[]{String.valueOf(getChildrenCount(groupPosition))}));
        Drawable d = context.getResources().getDrawable(group.iconRes);
        // setCompoundDrawables draws nothing for a drawable without bounds, so its own minimum
        // size is applied first.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        holder.titleView.setCompoundDrawables(d, null, null, null);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
