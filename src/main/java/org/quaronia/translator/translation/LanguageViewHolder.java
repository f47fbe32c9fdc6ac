package org.quaronia.translator.translation;

import android.widget.ImageView;
import android.widget.TextView;

final class LanguageViewHolder {
	final LanguageAdapter adapter;
	ImageView flag;
	TextView name;

	private LanguageViewHolder(LanguageAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The byte argument is ignored; this overload only opens the private constructor to the
	 * package.
	 */
	LanguageViewHolder(LanguageAdapter adapter, byte b) {
		this(adapter);
	}
}
