package org.quaronia.translator;

final class ShowAdTask implements Runnable {
	final AdLoadListener adListener;

	ShowAdTask(AdLoadListener adListener) {
		this.adListener = adListener;
	}

	@Override
	public final void run() {
		// show() is called only when isLoaded() returns true.
		if (adListener.activity.interstitialAd
				.isLoaded())
			adListener.activity.interstitialAd.show();
	}
}
