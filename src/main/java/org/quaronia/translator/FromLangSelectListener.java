/*
 * Applies a pick from the source-language list. The clicked index picks a TranslationEntry from
 * activity.languages. Its "<iconRes>.png" asset becomes the source flag, its name fills the source
 * text and label, and it becomes activity.fromLang. The source play button is hidden when the
 * entry's priority is 0 and shown for any other value.
 */
package org.quaronia.translator;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.View;

import java.io.InputStream;

import org.quaronia.translator.model.TranslationEntry;

final class FromLangSelectListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	FromLangSelectListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the clicked row's position, so the dialog's list must be in the same order as
		// activity.languages.
		TranslationEntry selectedEntry = (TranslationEntry) activity.languages.get(which);
		try {
			InputStream is = activity.getAssets().open(
					selectedEntry.getIconRes() + ".png");
			Bitmap bmp = BitmapFactory.decodeStream(is);
			activity.imgFlagFrom.setImageBitmap(bmp);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.txtFrom.setText(selectedEntry.getName());
		// fromLang is set before the label below reads its name.
		activity.fromLang = selectedEntry;
		activity.txtFromLabel.setText(Html.fromHtml("<font color='#c3c3c3'>"
				+ activity.getString(R.string.from)
				+ " : </font>"
				+ "<font color='#004000'>"
				+ activity.fromLang.getName() + "</font>"));
		// Example: priority 0 hides the button with GONE, freeing its space; 1 or any other value
		// shows it.
		if (selectedEntry.getPriority() == 0) {
			activity.btnPlayFrom.setVisibility(View.GONE);
		} else {
			activity.btnPlayFrom.setVisibility(View.VISIBLE);
		}
	}
}
