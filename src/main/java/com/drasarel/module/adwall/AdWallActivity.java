/*
 * Screen that inflates its layout, gives the navigation bar a DownloadManagerClickListener, and
 * hands the layout and the list to a new AdWall; every resume logs a Umeng event.
 */
package com.drasarel.module.adwall;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.drasarel.bookshelf.R;
import com.drasarel.core.BaseActivity;
import com.drasarel.widget.NavigationView;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdWall;
import unnamed.DownloadManagerClickListener;

/**
 * AdWall
 */
public class AdWallActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ad_wall);

		// Lookups work only after setContentView; before it, findViewById returns null.
		NavigationView navigationView = (NavigationView) findViewById(R.id.navigation);
		navigationView.addNavigationListener(new DownloadManagerClickListener(this));

		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_wall_layout);
		ListView listView = (ListView) findViewById(R.id.ad_wall_list);
		AdWall adWall = new AdWall(this);
		adWall.show(adLayout, listView);
	}

	/*
	 * 友盟自定义事件
	 */
	@Override
	protected void onResume() {
		// Sent on every return to the screen, not just the first show.
		MobclickAgent.onEvent(this, "on_more");
		super.onResume();
	}

}
