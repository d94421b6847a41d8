/*
 * Download list screen that binds to DownloadService on creation and releases the bind in
 * onDestroy. It keeps the service, the list adapter and a DownloadDao in fields that helper
 * listeners and the connection reach through static accessors taking the activity. setService and
 * setDownloads let those helpers fill in the service and adapter later, and until then both are
 * null, so readers must check.
 */
package com.drasarel.module.download;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.drasarel.bookshelf.R;
import com.drasarel.core.BaseActivity;
import com.drasarel.widget.NavigationView;

import unnamed.AdWallClickListener;
import unnamed.ChildRemoveListener;
import unnamed.DownloadDao;
import unnamed.DownloadListAdapter;
import unnamed.DownloadServiceConnection;
import unnamed.ExitAllClickListener;

/**
 * DownloadManagerActivity
 */
public class DownloadManagerActivity extends BaseActivity {
	private ExpandableListView listView;
	/**
	 * Built with the activity itself so the connection can reach it through the static accessors;
	 * the same object has to go to both bindService and unbindService.
	 */
	private ServiceConnection serviceConnection = new DownloadServiceConnection(
			this);
	private DownloadListAdapter downloads;// 下载列表
	private DownloadService service;//下载服务
	private DownloadDao dao;

	// Accessors used by the listener and connection helpers
	public static DownloadListAdapter getDownloads(DownloadManagerActivity activity) {
		return activity.downloads;
	}

	/**
	 * Returns its argument so a caller can store the adapter and use it in one expression;
	 * setService does the same.
	 */
	public static DownloadListAdapter setDownloads(DownloadManagerActivity activity, DownloadListAdapter downloads) {
		activity.downloads = downloads;
		return downloads;
	}

	public static DownloadService setService(DownloadManagerActivity activity, DownloadService service) {
		activity.service = service;
		return service;
	}

	private void bindDownloadService() {
		Intent intent = new Intent(this, DownloadService.class);
		// BIND_AUTO_CREATE starts the service if it is not running, which runs
		// DownloadService.onCreate to set up its executor and task list.
		bindService(intent, this.serviceConnection, Service.BIND_AUTO_CREATE);
	}

	public static DownloadService getService(DownloadManagerActivity activity) {
		return activity.service;
	}

	public static DownloadDao getDao(DownloadManagerActivity activity) {
		return activity.dao;
	}

	public static ExpandableListView getListView(DownloadManagerActivity activity) {
		return activity.listView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.download_manager);
		//初始化数据
		this.dao = new DownloadDao(this);
		this.listView = (ExpandableListView) findViewById(R.id.download_list);
		
		
		NavigationView navigationView = (NavigationView) findViewById(R.id.navigation);
		//注册点击事件
		navigationView.addNavigationListener(new AdWallClickListener(this));
		navigationView.addNavigationListener(new ExitAllClickListener(this));
		
		int w = getWindowManager().getDefaultDisplay().getWidth();
		// Places the group indicator near the right edge: on a display 480 px wide it spans x 440
		// to 470. The width used is the whole display's, not the list's.
		this.listView.setIndicatorBounds(w - 40, w - 10);
		
		this.listView.setOnChildClickListener(new ChildRemoveListener(this));
		// On a new instance service is always null here, so this binds once per creation; the
		// service arrives later through the connection, and onDestroy unbinds.
		if (null == this.service) {
			bindDownloadService();
		}
	}

	@Override
	protected void onDestroy() {
		// Bound in every onCreate, so unbound even before the connection has set service.
		unbindService(this.serviceConnection);
		super.onDestroy();
	}
}
