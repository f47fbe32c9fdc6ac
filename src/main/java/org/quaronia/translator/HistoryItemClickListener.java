/*
 * Returns a tapped history entry to the calling screen by copying its texts, icons, locale codes
 * and language names into an intent, setting that intent as the result and finishing the history
 * screen.
 */
package org.quaronia.translator;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.quaronia.translator.model.HistoryEntry;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();

		HistoryEntry entry = (HistoryEntry) activity.entries.get(position);
		
		intent.putExtra("f_text",  entry.getFromText());
		intent.putExtra("t_text",  entry.getToText());
		intent.putExtra("f_res",  entry.getFromIconRes());
		intent.putExtra("t_res",  entry.getToIconRes());
		intent.putExtra("f_flag",  entry.getFromFlag());
		intent.putExtra("t_flag",  entry.getToFlag());
		intent.putExtra("f_lang_name",  entry.getFromLangName());
		intent.putExtra("t_lang_name",  entry.getToLangName());
		
		// 100 is the result code MainActivity.onActivityResult checks, and it reads only f_text,
		// t_text, f_flag and t_flag from this intent.
		activity.setResult(100,intent);
		activity.finish();
	}

	final HistoryActivity activity;

	HistoryItemClickListener(HistoryActivity activity) {
		this.activity = activity;
	}
}
