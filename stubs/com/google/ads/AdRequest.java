package com.google.ads;

/**
 * Stand-in for the Google AdMob SDK (an ad service no registry serves): a request for an ad.
 */
public class AdRequest {
	boolean testing;

	public AdRequest setTesting(boolean testing) {
		this.testing = testing;
		return this;
	}

	/**
	 * Why no ad came; the stand-in always serves one, so it has no constants.
	 */
	public enum ErrorCode {
	}
}
