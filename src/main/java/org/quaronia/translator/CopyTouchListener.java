/*
 * Copies the trimmed result text to the clipboard and shows a short toast each time a touch goes
 * down on the result area.
 */
package org.quaronia.translator;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class CopyTouchListener implements View.OnTouchListener {
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A blank or whitespace-only result copies nothing and shows no toast.
			if (!activity.txtResult.getText().toString().trim().equals("")){
				ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setText(activity.txtResult.getText().toString().trim());
				Toast.makeText(activity,activity.getString(R.string.copied), Toast.LENGTH_SHORT).show();
			}
		}
		// Returning false leaves the touch unconsumed, so the scroll view still gets it and can
		// scroll.
		return false;
	}

	final MainActivity activity;

	CopyTouchListener(MainActivity activity) {
		this.activity = activity;
	}
}
