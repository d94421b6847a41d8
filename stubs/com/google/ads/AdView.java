package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Google AdMob SDK (an ad service no registry serves): a banner that shows a
 * plain placeholder once loaded; a click on it opens the ad's "screen".
 */
public class AdView extends TextView implements Ad {
	private AdListener adListener;
	private boolean ready = false;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		this.setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.width * density),
				(int) (adSize.height * density)));
		this.setBackgroundColor(Color.rgb(255, 193, 7));
		this.setTextColor(Color.BLACK);
		this.setGravity(Gravity.CENTER);
		this.setClickable(true);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isReady() {
		return this.ready;
	}

	/**
	 * Unlike AdMob, which fetches over the network and calls back later, this calls onReceiveAd at
	 * once and never fails.
	 */
	public void loadAd(AdRequest adRequest) {
		this.setText(adRequest.testing ? "测试广告" : "广告");
		this.ready = true;
		this.adListener.onReceiveAd(this);
	}

	@Override
	public boolean performClick() {
		this.adListener.onPresentScreen(this);
		return super.performClick();
	}
}
