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

	private HistoryViewHolder(HistoryAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The byte argument is ignored; it only exposes the private constructor within the package.
	 */
	HistoryViewHolder(HistoryAdapter adapter, byte b) {
		this(adapter);
	}
}
