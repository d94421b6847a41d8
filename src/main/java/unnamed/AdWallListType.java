/*
 * Gson type token for a list of string maps, used to parse the ad wall reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

class AdWallListType extends
		TypeToken<ArrayList<Map<String, String>>> {
	final AdWallListCallback callback;
	AdWallListType(final AdWallListCallback callback) {
		super();
		this.callback = callback;
	}
}
