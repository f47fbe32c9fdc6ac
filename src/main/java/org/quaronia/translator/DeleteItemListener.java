/*
 * Deletes the history entry at the long-pressed position from both the store and the shown list.
 */
package org.quaronia.translator;

import android.content.DialogInterface;

import org.quaronia.translator.model.HistoryEntry;

final class DeleteItemListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The entry is read before the removal to get its id: for position 2, the store deletes
		// that entry's id, then index 2 leaves the list and later rows shift up.
		HistoryEntry entry = (HistoryEntry) historyItemLongClickListener.activity.entries.get(position);
		historyItemLongClickListener.activity.historyStore.deleteById(entry.getId());
		historyItemLongClickListener.activity.entries.remove(position);
		historyItemLongClickListener.activity.adapter.notifyDataSetChanged();
	}
	
	final HistoryItemLongClickListener historyItemLongClickListener;
	private final int position;

	DeleteItemListener(HistoryItemLongClickListener historyItemLongClickListener, int position) {
		this.historyItemLongClickListener = historyItemLongClickListener;
		this.position = position;
	}
}
