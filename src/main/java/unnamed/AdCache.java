/*
 * Keeps string values in a PreferenceStore opened on the widget's context; get returns null for a
 * key that was never put.
 */
package unnamed;

import com.drasarel.widget.AdView;

/**
 * Strings the ad widget keeps between runs (the date an ad was last opened).
 */
public class AdCache {
	final AdView adView;
	private PreferenceStore store;

	/**
	 * The widget passes null as the second argument; nothing is read from it.
	 */
	public AdCache(AdView adView, Object unused) {
		this.adView = adView;
		this.store = new PreferenceStore(adView.getContext());
	}

	public void put(String key, String value) {
		this.store.putString(key, value);
	}

	public String get(String key) {
		return this.store.getString(key, null);
	}
}
