/*
 * Confirms a history clear: it wipes the store, then the in-memory entries list, then notifies the
 * adapter so the list view redraws empty, and finally closes the dialog.
 */
package org.quaronia.translator;

import android.content.DialogInterface;

final class ClearConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		historyClearClickListener.activity.historyStore.clearAll();
		historyClearClickListener.activity.entries.clear();
		historyClearClickListener.activity.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
	
	final HistoryClearClickListener historyClearClickListener;

	ClearConfirmListener(HistoryClearClickListener historyClearClickListener) {
		this.historyClearClickListener = historyClearClickListener;
	}
}
