/*
 * Gson type token for a list of string maps, used by AdWallRandomCallback to parse the
 * recommendation reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

class RandomAdListType extends
        TypeToken<ArrayList<Map<String, String>>> {
    final AdWallRandomCallback callback;
    RandomAdListType(final AdWallRandomCallback callback) {
        super();
        this.callback = callback;
    }
}
