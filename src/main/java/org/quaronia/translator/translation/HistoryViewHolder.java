/*
 * Caches a history row's five child views, so each is looked up only when the row is first
 * inflated.
 */
package org.quaronia.translator.translation;

import android.widget.ImageView;
import android.widget.TextView;

final class HistoryViewHolder {
	final HistoryAdapter adapter;
	ImageView imgFrom;
	ImageView imgTo;
	TextView txtTitle;
	TextView txtFrom;
	TextView txtTo;

	HistoryViewHolder(HistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
