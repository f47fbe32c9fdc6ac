/*
 * Speaks the source text: hides the keyboard, skips blank input, and otherwise runs
 * SpeakFromRunnable on a new thread, which keeps its blocking audio setup off the UI thread.
 */
package org.quaronia.translator;

import android.view.View;

import org.quaronia.translator.translation.StringUtils;

final class SpeakFromClickListener implements View.OnClickListener {
	final MainActivity activity;

	SpeakFromClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		StringUtils.hideKeyboard(activity);

		if (activity.editFrom.getText().toString().trim().equals(""))
			return;
		
		new Thread(new SpeakFromRunnable(this)).start();
	}
}
