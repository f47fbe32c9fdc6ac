/*
 * Dialog button handler that only dismisses the clicked dialog; onClick never reads the stored
 * activity.
 */
package org.quaronia.translator;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DismissDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
