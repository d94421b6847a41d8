package unnamed;

import com.drasarel.widget.AdView;

/**
 * Strings the ad widget keeps between runs (the date an ad was last opened).
 */
public class AdCache {
	final AdView adView;
	private PreferenceStore store;

	/**
	 * The second argument is unused: the widget passes null, a leftover of the compiler's marker
	 * argument from when this class was private inside it.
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
