/*
 * Handles the translate button. Input that is empty after trimming only shows a toast. Otherwise
 * it runs the network check, starts the translation through MainActivity.startTranslation and
 * hides the soft keyboard.
 */
package org.quaronia.translator;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import org.quaronia.translator.translation.StringUtils;

final class TranslateClickListener implements View.OnClickListener {
	final MainActivity activity;

	TranslateClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String txt = activity.editFrom.getText().toString()
				.trim();
		// Whitespace-only input trims to an empty string and is treated as empty, so no
		// translation starts.
		if (txt.equals("")) {
			Toast.makeText(activity,
					activity.getString(R.string.input_null),
					Toast.LENGTH_SHORT).show();
		} else {
			StringUtils.isNetworkAvailable(activity);
			MainActivity.startTranslation(activity);
			// 隐藏输入法
			InputMethodManager imm = ((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE));
			// The editor's window token names the window whose keyboard is hidden; flag 0 requests
			// no special hide mode.
			imm.hideSoftInputFromWindow(activity.editFrom.getWindowToken(),
					0);
		}
	}
}
