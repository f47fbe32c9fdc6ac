/*
 * Touch listener that returns false for every event, so nothing is consumed and the view's normal
 * touch handling still runs.
 */
package org.quaronia.translator;

import android.view.MotionEvent;
import android.view.View;

final class NoopTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	NoopTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
