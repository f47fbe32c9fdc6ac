/*
 * Stand-in for the ad SDK's request, which its builder builds for the banner and the interstitial
 * to load. The stand-in's request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
