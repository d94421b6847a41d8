/*
 * Tracks live activities in a list held by a lazily created static instance. BaseActivity adds
 * each activity in onCreate and removes it in finish or onDestroy. exitIfLastActivity acts only
 * when exactly one activity remains, and exitAll finishes every tracked activity and then ends the
 * process.
 */
package com.drasarel.core;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

import unnamed.AdWall;

/**
 * ExitApplication 
 */
public class ExitApplication extends Application {
	private static ExitApplication instance;

	public static ExitApplication getInstance() {
		if (null == instance) {
			instance = new ExitApplication();
		}
		return instance;
	}

	private List<Activity> activities = new LinkedList<Activity>();

	private ExitApplication() {
	}

	public void addActivity(Activity activity) {
		this.activities.add(activity);
	}

	public void exitAll() {
		// A copy: each finish removes the activity from the list.
		for (Activity activity : new LinkedList<Activity>(this.activities)) {
			activity.finish();
		}
		System.exit(0);
	}

	public void removeActivity(Activity activity) {
		this.activities.remove(activity);
	}

	/**
	 * Needs a non-empty list, since with none get(-1) throws.
	 */
	public void finishLastActivity() {
		AdWall.showRecommend(this.activities.get(this.activities.size() - 1));
	}

	public boolean exitIfLastActivity() {
		boolean result = false;
		if (this.activities.size() == 1) {
			finishLastActivity();
			result = true;
		}
		return result;
	}
}
