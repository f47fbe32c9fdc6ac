/*
 * Finishes a translation on the main thread, where MainActivity creates this handler: on message 1
 * it closes the progress dialog, then either toasts an error for a blank result or shows
 * resultText and saves a history entry.
 */
package org.quaronia.translator;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class TranslateHandler	extends	Handler	{
	@Override
	public final void handleMessage(Message msg)    {
		if (msg.what == 1)    {
			activity.progressDialog.dismiss();
			if (activity.resultText.trim().equals(""))    {
				Toast.makeText(activity,activity.getString(R.string.service_err),Toast.LENGTH_SHORT).show();
			}else {
				// History stores the trimmed input together with the result just shown.
				activity.txtResult.setText(activity.resultText);

				//save history
                activity.translator.addEntry(activity.fromLang.getName(), activity.editFrom.getText().toString().trim(), activity.fromLang.getLocale(), activity.fromLang.getIconRes(), activity.toLang.getName(), activity.txtResult.getText().toString(), activity.toLang.getLocale(), activity.toLang.getIconRes());
            }
		}
	}

	final MainActivity activity;

	TranslateHandler(MainActivity activity) {
		this.activity = activity;
	}
}
