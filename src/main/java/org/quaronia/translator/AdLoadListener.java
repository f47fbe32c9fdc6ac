/*
 * When an ad finishes loading, posts ShowAdTask to the activity's handler to run 2000 ms later;
 * failed loads do nothing.
 */
package org.quaronia.translator;

final class AdLoadListener extends com.google.android.gms.ads.AdListener {
	final MainActivity activity;

	AdLoadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded() {
		activity.handler.postDelayed(new ShowAdTask(this), 2000L);
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
	}
}
