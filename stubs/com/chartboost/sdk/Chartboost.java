package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Chartboost SDK (an ad service that can't be had here): it caches and "shows"
 * interstitials by logging them, asking and telling the delegate as the SDK would.
 */
public class Chartboost {

	public interface CBAgeGateConfirmation {
	}

	private static final String TAG = "Chartboost";
	private static final String LOCATION = "Default";
	private static Chartboost instance;

	private ChartboostDelegate delegate;
	private boolean cached;

	public static Chartboost sharedChartboost() {
		if (instance == null)
			instance = new Chartboost();
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
		Log.i(TAG, "onCreate " + appId);
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	/** No Chartboost view is ever open here, so the back press is never consumed. */
	public boolean onBackPressed() {
		return false;
	}

	public void startSession() {
		Log.i(TAG, "session started");
	}

	public void cacheInterstitial() {
		if (delegate.shouldRequestInterstitial(LOCATION)) {
			cached = true;
			delegate.didCacheInterstitial(LOCATION);
		}
	}

	public boolean hasCachedInterstitial() {
		return cached;
	}

	public void showInterstitial() {
		if (cached && delegate.shouldDisplayInterstitial(LOCATION)) {
			cached = false;
			Log.i(TAG, "interstitial shown");
			delegate.didShowInterstitial(LOCATION);
			delegate.didDismissInterstitial(LOCATION);
		}
	}
}
