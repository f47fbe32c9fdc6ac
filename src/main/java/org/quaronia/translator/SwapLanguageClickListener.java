package org.quaronia.translator;

import android.view.View;

/**
 * Button handler that leaves the swap itself to MainActivity.swapLanguages.
 */
final class SwapLanguageClickListener implements View.OnClickListener {
	final MainActivity activity;

	SwapLanguageClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.swapLanguages(activity);
	}
}
