/*
 * When the history interstitial finishes loading, schedules AdShowRunnable on the activity's
 * handler two seconds later; a failed load does nothing.
 */
package org.quaronia.translator;

final class HistoryAdListener extends com.google.android.gms.ads.AdListener {
	@Override
	public final void onAdFailedToLoad(int errorCode) {

	}

	@Override
	public final void onAdLoaded() {
		activity.handler.postDelayed(new AdShowRunnable(this), 2000);
	}

	final HistoryActivity activity;

	HistoryAdListener(HistoryActivity activity) {
		this.activity = activity;
	}
}
