/*
 * Applies a pick from the target-language list. The clicked index picks a TranslationEntry from
 * activity.languages. Its "<iconRes>.png" asset becomes the target flag, its name fills the target
 * text and label, and it becomes activity.toLang. The target play button is hidden when the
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

final class ToLangSelectListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ToLangSelectListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the clicked row's position, so the dialog's list must follow the order of
		// activity.languages.
		TranslationEntry selectedEntry = (TranslationEntry) activity.languages.get(which);
		try {
			InputStream is = activity.getAssets().open(
					selectedEntry.getIconRes() + ".png");
			Bitmap bmp = BitmapFactory.decodeStream(is);
			activity.imgFlagTo.setImageBitmap(bmp);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.txtTo.setText(selectedEntry.getName());
		// toLang is set before the label below reads its name.
		activity.toLang = selectedEntry;
		activity.txtToLabel.setText(Html.fromHtml("<font color='#c3c3c3'>"
				+ activity.getString(R.string.to) + " : </font>"
				+ "<font color='#004000'>" + activity.toLang.getName()
				+ "</font>"));
		if (selectedEntry.getPriority() == 0) {
			activity.btnPlayTo.setVisibility(View.GONE);
		} else {
			activity.btnPlayTo.setVisibility(View.VISIBLE);
		}
	}
}
