/*
 * Shows the app's info text in a new dialog on each click, with an OK button handled by
 * InfoDialogListener, which only dismisses the dialog.
 */
package org.quaronia.translator;

import android.app.AlertDialog;
import android.view.View;

final class InfoClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getString(R.string.info));
		builder.setTitle(activity.getString(R.string.app_name));

		builder.setPositiveButton(activity.getString(R.string.ok), new InfoDialogListener(this));

		// There is no cancel button, but the back key still closes the dialog because the builder
		// leaves it cancelable.
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	final MainActivity activity;

	InfoClickListener(MainActivity activity) {
		this.activity = activity;
	}
}
