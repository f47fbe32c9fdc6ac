/*
 * A click builds an ACTION_SEND intent carrying the current text of activity.txtResult and starts
 * it inside a chooser titled with the app name.
 */
package org.quaronia.translator;

import android.content.Intent;
import android.view.View;

/**
 * Hands the result text to other apps through a chooser.
 */
final class ShareClickListener implements View.OnClickListener {
	final MainActivity activity;

	ShareClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The text is read at click time, so an empty result is shared as an empty string.
		intent.putExtra(Intent.EXTRA_TEXT, activity.txtResult.getText().toString());
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
	}
}
