/*
 * Drives the ad wall screen and the exit recommendation. The constructor queues message 0 to start
 * the logo animation. show centers the logo, installs the item click listener and posts the list
 * request, whose callback hides the logo and sets the adapter. loadRecommend fills the static
 * recommend asynchronously, and showRecommend passes whatever it holds, possibly null, to
 * ExitPromptView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class AdWall {
	
	Context context;
	
	/**
	 * Built without a Looper argument, so AdWallAnimationHandler runs on the looper of the thread
	 * that constructs AdWall.
	 */
	Handler handler = new Handler(new AdWallAnimationHandler(this));
	
	/**
	 * Static, so a loaded pick outlives any AdWall instance; it is null when the feature is off,
	 * the request failed or the list was empty.
	 */
	static Map<String, String> recommend;

	private RelativeLayout container;
	
	ImageView logoView;
	
	Animation animation;
	
	AdListAdapter adapter;
	ListView listView;


	public AdWall(final Context context){
		this.context = context;
		this.logoView = new ImageView(this.context);
		this.logoView.setImageResource(R.drawable.logo);
		// The message is only queued, so it is handled after the constructor has assigned
		// animation below when construction runs on the looper thread.
		this.handler.sendEmptyMessage(0);
		this.animation= AnimationUtils.loadAnimation(this.context, R.anim.ad_wall_logo);
	}

	// preload
	public static void loadRecommend(final Activity context) {
		String status = MobclickAgent.getConfigParams(context, "recommend_status");
		// The online config value off clears any earlier pick instead of sending a request.
		if ("off".equals(status)) {
			recommend  = null;
		} else {
			String url = "http://apps.vendor.example/download/r.go";
			HttpHelper.post(context, url, "app_list", "", new AdWallRandomCallback());
		}
	}

	// show
	public static void showRecommend(final Activity context) {
		View view = new ExitPromptView(context, recommend);
		PopupManager.show(context, view);
	}

	public void show(final RelativeLayout container, final ListView listView) {
		this.container = container;
		this.listView = listView;
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.container.addView(this.logoView, params);
		
		listView.setOnItemClickListener(new AdWallItemClickListener(this));
			
		String url = "http://apps.vendor.example/download/w.go";
		HttpHelper.post(this.context, url, "app_list", "", new AdWallListCallback(this));
	}

}
