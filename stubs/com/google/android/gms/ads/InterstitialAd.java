/*
 * Stand-in for the ad SDK's interstitial ad. No ad network is reached: a load reports success to
 * the listener on the main looper, and show only logs the unit id and the screen.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
	private final Context context;
	private String unitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void loadAd(AdRequest request) {
		// This stub only ever reports success, while the ad SDK calls onAdFailedToLoad when no ad
		// can be loaded.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("ads", "interstitial " + unitId + " shown on " + context.getClass().getSimpleName());
	}
}
