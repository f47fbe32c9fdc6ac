/*
 * Dialog button handler that finishes the activity first and then dismisses the dialog that was
 * clicked.
 */
package org.quaronia.translator;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
		dialog.dismiss();
	}
}
