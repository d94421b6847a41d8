/*
 * Stores one randomly chosen entry of the recommendation reply in AdWall.recommend. A failed
 * request sets it to null, so showRecommend then receives null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

final class AdWallRandomCallback implements HttpCallback{
    @Override
    public void onSuccess(String reply) {
        ArrayList<Map<String, String>> list = AppUtils.createGson().fromJson(reply, new RandomAdListType(this).getType());
        // an empty reply leaves nothing to recommend
        AdWall.recommend = list == null || list.isEmpty() ? null : list.get(new Random().nextInt(list.size()));
    }

    @Override
    public void onFailure(String message) {
    	AdWall.recommend = null;
    }
}
