/*
 * Handles a tap on a row's icon: a finished download is opened with the package installer or, if
 * its file is gone, dropped from the finished group and the database; any other task that is not
 * new is started or paused. childPosition indexes group 1 in the missing-file case, so it must be
 * the task's position in the finished list.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class TaskActionListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final DownloadTask task;
    final int childPosition;
    final ChildViewHolder holder;

    TaskActionListener(DownloadListAdapter adapter, DownloadTask task, int childPosition,
                       ChildViewHolder holder) {
        this.adapter = adapter;
        this.task = task;
        this.childPosition = childPosition;
        this.holder = holder;
    }

    public void onClick(View view) {
        // A total of zero or less counts as unfinished.
        if (task.getDownloadedBytes() == task.getTotalBytes() && task.getTotalBytes() > 0) {
            File f = new File(task.getSavePath());
            if (f.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(f),
                        "application/vnd.android.package-archive");
                adapter.context.startActivity(intent);
            } else {
                // 删除视图和历史记录
                adapter.dao.deleteByUrl(task.getUrl());
                adapter.children.get(1).remove(childPosition);
                Toast.makeText(adapter.context, "文件不存在删除历史记录", Toast.LENGTH_SHORT).show();
                adapter.notifyDataSetChanged();
            }

        } else if (task.getStatus() != 0) {
            // A task that has never run is started as a thread; after that only its state flag
            // changes, which run() polls to pause or continue.
            if (!task.started) {
                task.start();
            } else {
                task.setPaused(!(task.getStatus() == 1));
            }
            holder.iconView.setSelected(!(task.getStatus() == 1));
            holder.statusView.setText(task.getStatus() == 1 ? "等待下载" : "继续下载");
        }
    }
}
