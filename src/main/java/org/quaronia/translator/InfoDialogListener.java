/*
 * Closes the info dialog when its OK button is pressed; the click position is ignored.
 */
package org.quaronia.translator;

import android.content.DialogInterface;

final class InfoDialogListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final InfoClickListener infoClickListener;

	InfoDialogListener(InfoClickListener infoClickListener) {
		this.infoClickListener = infoClickListener;
	}
}
