package com.drasarel.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * BaseActivity
 */
public class BaseActivity extends Activity {

	@Override
	public void finish() {
		// Every finish removes this activity from the shared list, as does onDestroy for one
		// destroyed without finish, so the count used by exitIfLastActivity only covers live ones.
		super.finish();
		ExitApplication.getInstance().removeActivity(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered after super.onCreate, so the list holds every activity built on this base.
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ExitApplication.getInstance().removeActivity(this);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back on the only tracked activity is consumed here and never reaches the default
			// handling.
			if (ExitApplication.getInstance().exitIfLastActivity()) {
				result = true;
				break;
			}
			// not the last activity: fall through to the default handling
		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}
		return result;
	}
}
