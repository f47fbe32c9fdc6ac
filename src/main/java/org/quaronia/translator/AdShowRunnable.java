/*
 * Shows the history screen's interstitial ad when this runnable is run, but only if the ad still
 * reports itself loaded.
 */
package org.quaronia.translator;

final class AdShowRunnable implements Runnable {
	@Override
	public final void run() {
		if (listener.activity.interstitialAd.isLoaded()) {
			listener.activity.interstitialAd.show();
		}
	}

	final HistoryAdListener listener;

	AdShowRunnable(HistoryAdListener listener) {
		this.listener = listener;
	}
}
