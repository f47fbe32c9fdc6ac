/*
 * Opens the managed dialog with id dialogId on click; MainActivity.onCreateDialog builds 1 as the
 * source-language picker and 2 as the target-language picker.
 */
package org.quaronia.translator;

import android.view.View;

final class DialogClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		activity.showDialog(dialogId);
	}

	final MainActivity activity;
	private int dialogId;

	public DialogClickListener(MainActivity activity, int dialogId) {
		this.activity = activity;
		this.dialogId = dialogId;
	}
}
