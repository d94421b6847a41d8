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
		// storage>/.drasarel/<package>/<millis>_<n>.apk.
		this.downloadDir = Environment.getExternalStorageDirectory() + File.separator + ".drasarel" + File.separator + getPackageName() + File.separator;
		File dir = new File(this.downloadDir);
		if (!dir.exists())
			dir.mkdirs();
		this.tasks = new LinkedList<DownloadTask>();
	}

	public void onDestroy() {
		super.onDestroy();
		this.executor.shutdownNow();
	}

	public void onStart(Intent intent, int startId) {
		// A sticky restart by the system hands no intent: nothing to download.
		if (intent == null) {
			return;
		}
		String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		MobclickAgent.onEvent(this, "on_download", title);
		// Every request gets a new file name from the current time and the number of listed tasks,
		// so two requests within one millisecond do not share a file.
		String savePath = this.downloadDir + System.currentTimeMillis() + "_" + this.tasks.size() + ".apk";
		
		DownloadTask downloadTask = new DownloadTask(this, url, title, savePath);
		downloadTask.setRestart(true);
		// tasks keeps one entry per URL: a URL that is already listed is not downloaded again.
		boolean isExist = false;
		for (DownloadTask task : this.tasks) {
			if (task.getUrl().equals(downloadTask.getUrl())) {
				isExist = true;
				break;
			}
		}
		if (!isExist) {
			this.tasks.add(downloadTask);
			// 下载
			this.executor.submit(downloadTask);
		}
		super.onStart(intent, startId);
	}
}
