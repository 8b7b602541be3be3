package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Analytics tracker (a service that can't be had here): it logs what it
 * is given.
 */
public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";
	private static GoogleAnalyticsTracker instance;

	public static GoogleAnalyticsTracker getInstance() {
		if (instance == null)
			instance = new GoogleAnalyticsTracker();
		return instance;
	}

	public void start(String accountId, int dispatchPeriod, Context context) {
		Log.i(TAG, "start " + accountId);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.i(TAG, "event " + category + " " + action + " " + label + " " + value);
	}

	public void trackPageView(String page) {
		Log.i(TAG, "page " + page);
	}

	public void stop() {
		Log.i(TAG, "stop");
	}
}
