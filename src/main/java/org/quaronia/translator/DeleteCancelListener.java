/*
 * Handles the cancel button of the history item dialog; the body is empty because an AlertDialog
 * button closes its dialog after the listener returns.
 */
package org.quaronia.translator;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
	final HistoryItemLongClickListener historyItemLongClickListener;

	DeleteCancelListener(HistoryItemLongClickListener historyItemLongClickListener) {
		this.historyItemLongClickListener = historyItemLongClickListener;
	}
}
