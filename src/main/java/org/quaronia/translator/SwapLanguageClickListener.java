package org.quaronia.translator;

import android.view.View;

/**
 * Button handler that leaves the swap itself to MainActivity.swapLanguage.
 */
final class SwapLanguageClickListener implements View.OnClickListener {
	final MainActivity activity;

	SwapLanguageClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.swapLanguage();
	}
}
