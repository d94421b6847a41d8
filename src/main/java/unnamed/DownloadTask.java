/*
 * Downloads one URL into a file on disk, resuming from the byte count stored by DownloadDao, and
 * reports progress through a notification and a Handler. run() first marks the task active and
 * posts the notification, then prepareFile() either creates the file at the server's reported
 * length and inserts a record, or reloads size, progress and paths from the existing record. It
 * then streams from the resume offset, persisting progress after each chunk, while the state
 * field, read across threads, is how TaskActionListener pauses and resumes the loop.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.drasarel.module.download.DownloadManagerActivity;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class DownloadTask extends Thread {

    /**
     * When set before run(), prepareFile() deletes the old file and record so the download starts
     * from scratch.
     */
    private boolean restart = false;
    /************** 工作状态，0为刚创建的 ，1为暂停，2为正在下载，3为下载完成 ************/
    private volatile int state = 0;
    /** set once run() begins: the service's executor runs tasks without start(), so isAlive() stays false */
    volatile boolean started = false;

    private String url;
    String savePath;
    private String fileName;
    long downloadedBytes = 0;
    long totalBytes = 0;
    int percent = 0;
    /**
     * Bytes written in the window that last closed after at least one second, shown as the
     * per-second speed.
     */
    long speed = 0;
    Context context;
    Notification notification = null;
    NotificationManager notificationManager = null;
    private DownloadDao dao;

    /**
     * Set by DownloadListAdapter on each row bind; the newest row's listener replaces any earlier
     * one.
     */
    ProgressListener listener;

    private Handler handler;

    /**
     * Used when rebuilding from stored rows, so progress is already known; the four-argument
     * constructor leaves both counts at zero until prepareFile() runs.
     */
    public DownloadTask(Context context, String url, String fileName,
                        String savePath, long totalBytes, long downloadedBytes) {
        this.url = url;
        this.savePath = savePath;
        this.fileName = fileName;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.context = context;
        this.state = 0;
        initNotification();
    }

    private boolean isNotRecorded(String url) {
        return dao.isUrlAbsent(url);
    }

    public DownloadTask(Context context, String url, String fileName,
                        String savePath) {
        this.url = url;
        this.savePath = savePath;
        this.fileName = fileName;
        this.context = context;
        this.state = 0;
        initNotification();
    }

    /**
     * Must run on a thread with a Looper: new Handler(callback) binds to the constructing thread's
     * looper, so messages sent from run() are handled there rather than on the download thread.
     */
    private void initNotification() {
        dao = new DownloadDao(context);
        notification = new Notification(
                android.R.drawable.stat_sys_download, "下载提示",
                System.currentTimeMillis());
        notification.contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification);
        notification.contentView.setProgressBar(R.id.progress, 100, 0, false);
        notification.contentView.setTextViewText(R.id.percent, percent + "%");
        notification.contentView.setTextViewText(R.id.notify_title, "正在下载" + fileName);
        notification.contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, DownloadManagerActivity.class), 0);
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        handler = new Handler(new DownloadHandlerCallback(this));
    }

    private void prepareFile() {
        try {
            if (restart) {
                Map<String, Object> data = dao.queryByUrl(url);
                // An empty map means no stored record, so there is nothing to delete.
                if (data.size() > 0) {
                    File file = new File((String) data.get("path"));
                    if (file.exists()) {
                        file.delete();
                    }
                    dao.deleteByUrl(url);
                }
            }
            // After a restart the record is gone, so this branch always creates the file anew.
            if (isNotRecorded(url)) {

                URL downUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) downUrl
                        .openConnection();
                connection.setConnectTimeout(5000);
                connection.setRequestMethod("GET");
                // 将文件长度设为全局数据
                totalBytes = connection.getContentLength();
                File file = new File(savePath);
                // 若文件不存在则创建文件
                if (!file.exists()) {
                    file.createNewFile();
                }
                // The file is sized to the full length up front so run() can seek to any offset
                // and write there.
                RandomAccessFile raf = new RandomAccessFile(file, "rwd");
                try {
                    // 将文件长度写入下载文件中
                    raf.setLength(totalBytes);
                } finally {
                    raf.close();
                    connection.disconnect();
                }
                // 数据库中插入此记录
                dao.insert(totalBytes, downloadedBytes, url, fileName,
                        savePath);
            } else {
                Map<String, Object> data = dao.queryByUrl(url);
                // Five entries means queryByUrl found the row; the stored values override what the
                // constructor received.
                if (data.size() == 5) {
                    totalBytes = (Long) data.get("fileSize");
                    downloadedBytes = (Long) data.get("compelete");
                    url = (String) data.get("url");
                    fileName = (String) data.get("fileName");
                    savePath = (String) data.get("path");
                }
            }
        } catch (Exception e) {
            // run() stops the download: without the file's length it cannot go on
            throw new RuntimeException(e);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void setRestart(boolean restart) {
        this.restart = restart;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setPaused(boolean paused) {
        state = paused ? 1 : 2;
    }

    public String getFileName() {
        return fileName;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getSpeed() {
        return speed;
    }

    public int getStatus() {
        return state;
    }

    @Override
    public void run() {
        long startTime = 0;
        HttpURLConnection connection = null;
        InputStream in = null;
        RandomAccessFile raf = null;
        // Set first, so TaskActionListener stops calling start() once run() has begun, however it
        // was launched.
        started = true;
        try {
            state = 2;
            // The task's hashCode serves as the notification id, giving each task its own entry.
            notificationManager.notify(hashCode(), notification);
            prepareFile();
            URL downUrl = new URL(url);
            connection = (HttpURLConnection) downUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            // Asks the server only for the bytes after the stored offset, e.g. 5,000 of 10,000
            // done sends "bytes=5000-10000".
            connection.setRequestProperty("Range", "bytes=" + downloadedBytes
                    + "-" + totalBytes);
            raf = new RandomAccessFile(savePath, "rwd");
            // Writing starts where the previous session stopped, inside the file preallocated by
            // prepareFile().
            raf.seek(downloadedBytes);
            in = connection.getInputStream();
            byte[] buffer = new byte[4096];
            int counts = 0;
            long bytesWritten = 0;
            while (true) {
                // 暂停状态时等待继续
                if (state == 1) {
                    // While paused the loop only sleeps and keeps the connection open;
                    // setPaused(false) lets it read again.
                    Thread.sleep(1);
                    continue;
                }
                counts = in.read(buffer);
                // End of stream marks the task finished (3).
                if (counts == -1) {
                    state = 3;
                    break;
                }
                raf.write(buffer, 0, counts);
                downloadedBytes += counts;
                bytesWritten += counts;
                // Saved after every chunk, so a later resume starts from the last byte written.
                dao.updateProgress(downloadedBytes, url);
                // 每秒刷新下载进度
                long current = System.currentTimeMillis();
                // Integer percent, e.g. 5,000 of 10,000 bytes gives 50.
                percent = (int) (downloadedBytes * 100 / totalBytes);
                // Reaching 100 percent sends message 1 instead of the timed progress update.
                if (percent == 100) {
                    handler.sendEmptyMessage(1);
                } else if (current - startTime >= 1000) {
                    // startTime begins at 0, so the first chunk always reports; after that a
                    // report waits until at least 1,000 ms have passed, and speed is the bytes
                    // counted since the last one.
                    speed = bytesWritten;
                    startTime = current;
                    bytesWritten = 0;
                    Message message = new Message();
                    message.what = 0;
                    message.obj = speed;
                    handler.sendMessage(message);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // no longer downloading: back to waiting, and the list is told
            state = 0;
            handler.sendMessage(handler.obtainMessage(0, 0L));
        } finally {
            // Each resource is closed only if it was opened before a failure.
            try {
                if (in != null) in.close();
                if (raf != null) raf.close();
                if (connection != null) connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
