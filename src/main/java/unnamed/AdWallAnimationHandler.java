/*
 * Handles AdWall's logo messages: 0 starts the loaded animation, 1 stops it and hides the logo,
 * and other codes are ignored but still reported as handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AdWallAnimationHandler implements Handler.Callback {

	final AdWall wall;

	AdWallAnimationHandler(AdWall wall) {
		super();
		this.wall = wall;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.wall.logoView.startAnimation(this.wall.animation);
			break;
		case 1:
			this.wall.logoView.clearAnimation();
			this.wall.logoView.setVisibility(View.GONE);
			break;
		}
		return true;
	}

}
