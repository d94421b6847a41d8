/*
 * Handler callback that turns a DownloadTask's messages into notification updates. Message 0
 * redraws the progress from task.percent and reports to the listener. Message 1 marks the download
 * complete and makes a tap on the notification open the saved file as an Android package. Every
 * message ends by posting the notification again under the task's hash code, so one task keeps one
 * notification entry.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.drasarel.module.download.DownloadService;

import java.io.File;

class DownloadHandlerCallback implements Handler.Callback {
    final DownloadTask task;

    DownloadHandlerCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            task.notification.contentView.setProgressBar(R.id.progress, 100, task.percent, false);
            task.notification.contentView.setTextViewText(R.id.percent, task.percent + "%");
            // a task that has finished meanwhile is reported once, by message 1
            if (task.listener != null && task.downloadedBytes < task.totalBytes) {
                // For message 0, obj must hold a Long speed, or the unboxing cast fails.
                task.listener.onProgress(task.downloadedBytes, task.totalBytes, (Long) msg.obj);
            }
        } else if (msg.what == 1) {
            task.notification.contentView.setProgressBar(R.id.progress, 100, 100, false);
            task.notification.contentView.setTextViewText(R.id.percent, "100%");
            task.notification.contentView.setTextViewText(R.id.notify_title, "下载完成" + task.getFileName());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(task.savePath)), "application/vnd.android.package-archive");
            task.notification.contentIntent = PendingIntent.getActivity(task.context, 0, intent, 0);
            if (task.listener != null) {
                task.listener.onProgress(task.totalBytes, task.totalBytes, task.speed);
            } else {
                // no download manager has listed it yet: it leaves the service's unfinished tasks here
                ((DownloadService) task.context).getTasks().remove(task);
            }
        }
        task.notificationManager.notify(task.hashCode(), task.notification);
        // Returning true tells the Handler that the message is handled.
        return true;
    }
}
