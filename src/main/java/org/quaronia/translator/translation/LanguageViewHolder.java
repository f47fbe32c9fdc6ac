/*
 * Holds a language row's flag image and name text, so each is found once per inflated row.
 */
package org.quaronia.translator.translation;

import android.widget.ImageView;
import android.widget.TextView;

final class LanguageViewHolder {
	final LanguageAdapter adapter;
	ImageView flag;
	TextView name;

	LanguageViewHolder(LanguageAdapter adapter) {
		this.adapter = adapter;
	}
}
