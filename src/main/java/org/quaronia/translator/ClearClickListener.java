/*
 * Empties the main screen's input and result text on click, and leaves the chosen languages
 * unchanged.
 */
package org.quaronia.translator;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		activity.editFrom.setText("");
		activity.txtResult.setText("");
	}

	final MainActivity activity;

	ClearClickListener(MainActivity activity) {
		this.activity = activity;
	}
}
