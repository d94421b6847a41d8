/*
 * Receives the ad wall list reply. Both outcomes first send message 1 to hide the logo; success
 * then parses the JSON into maps and installs a new AdListAdapter, and failure shows the message
 * as a long toast.
 */
package unnamed;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

class AdWallListCallback implements HttpCallback {
	
	final AdWall wall;

	AdWallListCallback(AdWall wall) {
		super();
		this.wall = wall;
	}

	@Override
	public void onSuccess(String reply) {
		this.wall.handler.sendEmptyMessage(1);
		
		ArrayList<Map<String, String>> apps = AppUtils.createGson().fromJson(reply, new AdWallListType(this).getType());
		this.wall.adapter = new AdListAdapter(this.wall.context, apps);
		this.wall.listView.setAdapter(this.wall.adapter);
	}

	@Override
	public void onFailure(String message) {
		this.wall.handler.sendEmptyMessage(1);
		Toast.makeText(this.wall.context, message, Toast.LENGTH_LONG).show();
	}

}
