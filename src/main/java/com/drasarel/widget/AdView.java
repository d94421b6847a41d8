/*
 * Banner container that shares one static ad view among all its instances and adds its own close
 * button. On creation it reads an ad id and a testing flag from attributes and registers a
 * connectivity receiver that requests an ad while a network is active and none is ready. When an
 * ad arrives, the online parameter ad_status sets the visibility of the button and banner, and the
 * receiver is dropped. Gaining window focus moves the shared banner into this widget.
 */
package com.drasarel.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasarel.bookshelf.R;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdCache;
import unnamed.AdCloseClickListener;
import unnamed.WidgetStyleable;

public class AdView extends RelativeLayout implements AdListener {

	/**
	 * Static, so the first widget built creates it and every later one reuses it; the receiver
	 * reads it directly as AdView.adView.
	 */
	static com.google.ads.AdView adView;
	private AdCache adCache;
	boolean testing = false;
	private ImageView closeButton;
	private String adId = "";
	private ConnectionChangeReceiver connectionReceiver;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = this.getContext().obtainStyledAttributes(attrs, WidgetStyleable.attrs);
		// Indexes 0 and 1 follow the order of WidgetStyleable.attrs; a missing or empty id falls
		// back to the fixed literal.
		this.adId = a.getString(0);
		if (this.adId == null || this.adId.length() == 0) {
			this.adId = "YOUR_ADMOB_PUBLISHER_ID";
		}
		this.testing = a.getBoolean(1, false);
		a.recycle();
		this.init();
	}

	private void init() {
		this.connectionReceiver = new ConnectionChangeReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// CONNECTIVITY_ACTION is a sticky broadcast, so the receiver runs soon after registering
		// with the current network state, which starts the first load.
		this.getContext().registerReceiver(this.connectionReceiver, intentFilter);
		this.adCache = new AdCache(this, null);//广告缓存
		this.createAdView();//初始化广告视图
		// Must follow createAdView, since the button's layout rule reads the banner's id.
		this.createCloseButton();//初始化广告关闭按钮
		MobclickAgent.updateOnlineConfig(this.getContext());//更新在线参数
	}

	private void createAdView() {
		if (adView == null) {
			// getContext() must be an Activity or this cast throws; the size and id come from
			// whichever widget builds it first, the listener from the widget that shows it.
			adView = new com.google.ads.AdView((Activity) getContext(), AdSize.BANNER, adId);
			adView.setAdListener(this);
		}
	}

	private void createCloseButton() {
		closeButton = new ImageView(getContext());
		closeButton.setImageResource(R.drawable.ad_close);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_BOTTOM, adView.getId());
		params.rightMargin = 10;
		closeButton.setLayoutParams(params);
		addView(closeButton);
		closeButton.setOnClickListener(new AdCloseClickListener(this));
		closeButton.setVisibility(View.GONE);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Nulled after unregistering so a second call skips it; onReceiveAd may already have
		// dropped the receiver, and unregistering twice throws IllegalArgumentException.
		if (this.connectionReceiver != null) {
			this.getContext().unregisterReceiver(this.connectionReceiver);
			this.connectionReceiver = null;
		}
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	    this.adCache.put("drasarel_ad_cache", dateFormat.format(new Date()));
	}

	@Override
	public void onReceiveAd(Ad ad) {
        String configParams = MobclickAgent.getConfigParams(this.getContext(),"ad_status");

        // Any other value, including null when the parameter is absent, leaves both visibilities
        // as they were.
        if ("off".equals(configParams)) {
            this.closeButton.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        } else if ("always".equals(configParams)) {
            this.closeButton.setVisibility(View.GONE);
        } else if ("close".equals(configParams)) {
            this.closeButton.setVisibility(View.VISIBLE);
        } else if ("daily".equals(configParams)) {
            // Shows the button only when the stored date string equals today's, that is after
            // onPresentScreen ran earlier on the same calendar day.
            this.closeButton.setVisibility(dateFormat.format(new Date()).equals(this.adCache.get("drasarel_ad_cache"))?View.VISIBLE:View.GONE);
        }

		// After the first ad arrives, this widget stops listening, so later network changes
		// trigger no more loads from it.
		if (this.connectionReceiver != null) {
			this.getContext().unregisterReceiver(this.connectionReceiver);
			this.connectionReceiver = null;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus) {
			// Within this class the banner is added only here, so its parent is another of these
			// widgets; it is detached first because a view can have one parent. Index 0 puts it
			// below the close button so the button draws on top.
			if (adView.getParent() != null) {
				((AdView) adView.getParent()).removeView(adView);
			}
			addView(adView, 0);
			// Its callbacks follow it, so they reach this widget and not one that is gone.
			adView.setAdListener(this);
		}
	}

	public static class ConnectionChangeReceiver extends BroadcastReceiver {
		final AdView adView;

		public ConnectionChangeReceiver(AdView adView) {
			super();
			this.adView = adView;
		}

		@Override
		public void onReceive(Context c, Intent intent) {
			ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			// Loads only when some network is active and the banner has no ad ready, so repeated
			// changes do not re-request an ad that has already loaded.
			if (ni != null && !AdView.adView.isReady()) {
				AdRequest adRequest = new AdRequest();
				adRequest.setTesting(this.adView.testing);
				AdView.adView.loadAd(adRequest);
			}
		}
	}
}
