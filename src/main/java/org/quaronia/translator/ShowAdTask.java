package org.quaronia.translator;

final class ShowAdTask implements Runnable {
	final AdLoadListener adListener;

	ShowAdTask(AdLoadListener adListener) {
		this.adListener = adListener;
	}

	@Override
	public final void run() {
		// b() is called only when a() returns true.
		if (adListener.activity.interstitialAd
				.a())
			adListener.activity.interstitialAd.b();
	}
}
