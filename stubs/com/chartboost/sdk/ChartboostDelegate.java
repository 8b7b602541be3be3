/*
 * The Chartboost stub here calls only five of these, never the more-apps, click or failure
 * callbacks.
 */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for the Chartboost SDK's delegate: the callbacks that the app overrides.
 */
public interface ChartboostDelegate {

	boolean shouldRequestMoreApps();

	boolean shouldRequestInterstitialsInFirstSession();

	boolean shouldRequestInterstitial(String location);

	boolean shouldDisplayMoreApps();

	boolean shouldDisplayLoadingViewForMoreApps();

	boolean shouldDisplayInterstitial(String location);

	void didShowMoreApps();

	void didShowInterstitial(String location);

	void didDismissMoreApps();

	void didDismissInterstitial(String location);

	void didCloseMoreApps();

	void didCloseInterstitial(String location);

	void didClickMoreApps();

	void didClickInterstitial(String location);

	void didCacheMoreApps();

	void didCacheInterstitial(String location);

	void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

	void didFailToLoadMoreApps(CBError.CBImpressionError error);

	void didFailToRecordClick(String uri, CBError.CBClickError error);

	boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation confirmation);
}
