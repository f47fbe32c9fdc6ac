/*
 * On a long press, offers an action dialog with a single item that deletes the pressed entry.
 */
package org.quaronia.translator;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// Because there is only one item, DeleteItemListener treats any pick as delete; the
		// pressed position is handed to it now, since the dialog outlives this call.
		String[] items = new String[] { activity.getString(R.string.delete) };
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.action))
				.setItems(items, new DeleteItemListener(this, position))
				.setNegativeButton(activity.getString(R.string.cancel), new DeleteCancelListener(this))
				.create().show();
		// Returning true consumes the long press, so no item click follows when the finger lifts.
		return true;
	}

	final HistoryActivity activity;

	HistoryItemLongClickListener(HistoryActivity activity) {
		this.activity = activity;
	}
}
