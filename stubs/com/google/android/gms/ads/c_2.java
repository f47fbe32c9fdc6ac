/*
 * Stand-in for the ad SDK's request builder: a() builds the request that the banner and the
 * interstitial load. The stand-in's request carries nothing.
 */
package com.google.android.gms.ads;

public final class c_2 {
	public c_2 a() {
		return this;
	}
}
