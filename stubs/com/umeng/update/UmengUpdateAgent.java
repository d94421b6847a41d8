/*
 * Stand-in for Umeng's update SDK (com.umeng.update.UmengUpdateAgent): there is no vendor update
 * server here, so the check finds no newer version and says so in the log.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "no update for " + context.getPackageName());
	}
}
