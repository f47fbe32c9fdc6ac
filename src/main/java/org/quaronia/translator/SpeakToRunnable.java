/*
 * Streams spoken audio of the result text in the target language from the translate_tts web
 * service through a MediaPlayer.
 */
package org.quaronia.translator;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

import org.quaronia.translator.translation.StringUtils;

final class SpeakToRunnable implements Runnable {
	@Override
	public final void run() {
		MediaPlayer mp = new MediaPlayer();
		mp.setOnCompletionListener(new SpeakCompletionListener(listener.activity));

		// Any of these failures is only printed and releases the player. The user sees no message.
		try {
			// textlen is the full length of the shown result, for example 9 for "guten Tag".
			String textLength = listener.activity.txtResult.getText().toString().length() + "";
			// tl is the target locale code, which is "ja" with the default languages.
			mp.setDataSource(listener.activity, Uri.parse("http://translate.google.cn/translate_tts?ie=UTF-8&q=" + StringUtils.encode(listener.activity.txtResult.getText().toString().trim()).replaceAll("。", ".") + "&tl=" + listener.activity.toLang.getLocale() + "&total=1&idx=0&textlen=" + textLength));
			// prepare() blocks until the stream is ready, which is why this code runs off the UI
			// thread.
			mp.prepare();
			mp.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			mp.release();
		} catch (SecurityException e) {
			e.printStackTrace();
			mp.release();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			mp.release();
		} catch (IOException e) {
			e.printStackTrace();
			mp.release();
		}
	}

	final SpeakToClickListener listener;

	SpeakToRunnable(SpeakToClickListener listener) {
		this.listener = listener;
	}
}
