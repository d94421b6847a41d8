package com.drasarel.module.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DownloadBinder;
import unnamed.DownloadTask;

public class DownloadService extends Service {
	private Binder binder = new DownloadBinder(this);
	private LinkedList<DownloadTask> tasks = null;
	private ExecutorService executor;
	private String downloadDir;

	public LinkedList<DownloadTask> getTasks() {
		return this.tasks;
	}

	public IBinder onBind(Intent intent) {
		return this.binder;
	}

	public void onCreate() {
		super.onCreate();
		// Five core threads; tasks are submitted directly, so any beyond five wait in the queue.
		this.executor = Executors.newScheduledThreadPool(5);
		// Ends with a separator so file names can be appended directly, e.g. <external
		// storage>/.drasarel/<package>/<millis>.apk.
		this.downloadDir = Environment.getExternalStorageDirectory() + File.separator + ".drasarel" + File.separator + getPackageName() + File.separator;
		File downAnd = new File(this.downloadDir);
		if (!downAnd.exists())
			downAnd.mkdirs();
		this.tasks = new LinkedList<DownloadTask>();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onStart(Intent intent, int startId) {
		String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		MobclickAgent.onEvent(this, "on_download", title);
		// Every request gets a new file name from the current time, even for a URL that is already
		// listed.
		String savePath = this.downloadDir + System.currentTimeMillis() + ".apk";
		
		DownloadTask downloadTask = new DownloadTask(this, url, title, savePath);
		downloadTask.setRestart(true);
		// tasks keeps one entry per URL, but the new task is submitted below even when a task with
		// the same URL exists.
		boolean isExist = false;
		for (DownloadTask task : this.tasks) {
			if (task.getUrl().equals(downloadTask.getUrl())) {
				isExist = true;
				break;
			}
		}
		if (!isExist) {
			this.tasks.add(downloadTask);
		}
		// 下载
		this.executor.submit(downloadTask);
		super.onStart(intent, startId);
	}
}
