/*
 * Speaks the result text: hides the keyboard, skips a blank result, and otherwise runs
 * SpeakToRunnable on a new thread, which keeps its blocking audio setup off the UI thread.
 */
package org.quaronia.translator;

import android.view.View;

import org.quaronia.translator.translation.StringUtils;

final class SpeakToClickListener implements View.OnClickListener {
	final MainActivity activity;

	SpeakToClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		StringUtils.hideKeyboard(activity);

		if (activity.txtResult.getText().toString().trim().equals(""))
			return;
		
		new Thread(new SpeakToRunnable(this)).start();
	}
}
