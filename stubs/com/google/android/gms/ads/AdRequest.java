package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad request (an ad service that can't be had here).
 */
public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static final class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
