/*
 * Stand-in for the ad SDK's interstitial ad. No ad network is reached: a load reports success to
 * the listener on the main looper, and show only logs the unit id and the screen.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class e {
	private final Context context;
	private String unitId;
	private a listener;
	private boolean loaded;

	public e(Context context) {
		this.context = context;
	}

	public void a(String unitId) {
		this.unitId = unitId;
	}

	public void a(c_2 request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.a();
				}
			}
		});
	}

	public void a(a listener) {
		this.listener = listener;
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		Log.i("ads", "interstitial " + unitId + " shown on " + context.getClass().getSimpleName());
	}
}
