package com.google.ads;

/**
 * Stand-in for the Google AdMob SDK (an ad service no registry serves): an ad, as its listener
 * callbacks pass it.
 */
public interface Ad {
}
