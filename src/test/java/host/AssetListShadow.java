/*
 * Replaces the native asset listing for SDK 35 and up, so that listing a folder yields each
 * sub-folder name once. Every entry of the stock listing is cut at its first slash and gathered in
 * a LinkedHashSet, which drops repeats and keeps the first-seen order.
 */
package host;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Robolectric names each file of a sub-folder by its path ("b1/detail.txt") where Android's
 * AssetManager.list gives the sub-folder ("b1") once.
 */
@Implements(value = AssetManager.class, minSdk = 35, isInAndroidSdk = false)
public class AssetListShadow extends ShadowArscAssetManager14 {
	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		Set<String> names = new LinkedHashSet<String>();
		for (String name : ShadowArscAssetManager10.nativeList(ptr, path)) {
			// A name with no slash passes through whole.
			names.add(name.split("/")[0]);
		}
		return names.toArray(new String[0]);
	}
}
