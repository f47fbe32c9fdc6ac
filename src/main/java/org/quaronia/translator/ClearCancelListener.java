/*
 * Handles the cancel button of the clear-history dialog by dismissing the dialog, which leaves the
 * stored history and the shown list as they were.
 */
package org.quaronia.translator;

import android.content.DialogInterface;

final class ClearCancelListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final HistoryClearClickListener historyClearClickListener;

	ClearCancelListener(HistoryClearClickListener historyClearClickListener) {
		this.historyClearClickListener = historyClearClickListener;
	}
}
