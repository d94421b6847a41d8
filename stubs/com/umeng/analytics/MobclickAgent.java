/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent): event and session
 * reports go to the log, and the online parameters come from a setting on this machine, the
 * system property "umeng.<key>" (empty when unset), e.g. -Dumeng.recommend_status=off.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void onError(Context context) {
		Log.i(TAG, "error reports on for " + context.getPackageName());
	}

	public static void onEvent(Context context, String event) {
		Log.i(TAG, "event " + event);
	}

	public static void onEvent(Context context, String event, String label) {
		Log.i(TAG, "event " + event + ": " + label);
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getName());
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getName());
	}

	/**
	 * Umeng's SDK fetches the online parameters from its server here; this only logs, and
	 * getConfigParams needs no call beforehand.
	 */
	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "online parameters are read from the umeng.* system properties");
	}

	public static String getConfigParams(Context context, String key) {
		return System.getProperty("umeng." + key, "");
	}
}
