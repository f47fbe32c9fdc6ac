/*
 * Asks for confirmation before clearing history, with a new dialog on each click whose OK runs
 * ClearConfirmListener and whose cancel runs ClearCancelListener.
 */
package org.quaronia.translator;

import android.app.AlertDialog;
import android.view.View;

final class HistoryClearClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getString(R.string.del_info));
		builder.setTitle(activity.getString(R.string.app_name));

		builder.setPositiveButton(activity.getString(R.string.ok), new ClearConfirmListener(this));
		builder.setNegativeButton(activity.getString(R.string.cancel), new ClearCancelListener(this));

		// Nothing is deleted here; clearing happens only when the user presses OK.
		builder.create().show();
	}

	final HistoryActivity activity;

	HistoryClearClickListener(HistoryActivity activity) {
		this.activity = activity;
	}
}
