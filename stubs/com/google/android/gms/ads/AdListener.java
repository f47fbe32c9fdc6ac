/*
 * Stand-in for the ad SDK's ad listener: onAdLoaded() is told that an ad has loaded,
 * onAdFailedToLoad(int) that it failed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	/**
	 * Abstract in this stub, so every subclass must implement both methods, whereas the ad SDK's
	 * AdListener has empty default bodies.
	 */
	public abstract void onAdLoaded();

	public abstract void onAdFailedToLoad(int errorCode);
}
