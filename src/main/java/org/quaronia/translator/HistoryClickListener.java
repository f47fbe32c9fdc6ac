/*
 * Opens HistoryActivity for a result; the result comes back to the activity under request code
 * 100.
 */
package org.quaronia.translator;

import android.content.Intent;
import android.view.View;

final class HistoryClickListener implements View.OnClickListener {
	final MainActivity activity;

	HistoryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, HistoryActivity.class);
		activity.startActivityForResult(intent, 100);
	}
}
