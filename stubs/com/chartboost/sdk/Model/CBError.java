package com.chartboost.sdk.Model;

/**
 * Stand-in for the Chartboost SDK's error types.
 */
public class CBError {

	public enum CBImpressionError {
	}

	public enum CBClickError {
	}
}
