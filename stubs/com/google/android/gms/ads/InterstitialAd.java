package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's interstitial (an ad service that can't be had here): it never has an ad
 * loaded.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
