package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's banner sizes (an ad service that can't be had here).
 */
public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
