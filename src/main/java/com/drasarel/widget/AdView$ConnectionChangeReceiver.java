package com.drasarel.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.ads.AdRequest;

public class AdView$ConnectionChangeReceiver extends BroadcastReceiver {
	final AdView adView;

	public AdView$ConnectionChangeReceiver(AdView adView) {
		super();
		this.adView = adView;
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Loads only when some network is active and the shared ad has none ready; testing comes
		// from the widget that registered this receiver.
		if (ni != null && !AdView.adView.isReady()) {
			AdRequest adRequest = new AdRequest();
			adRequest.setTesting(this.adView.testing);
			AdView.adView.loadAd(adRequest);
		}
	}
}
