package org.quaronia.translator;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

import org.quaronia.translator.translation.StringUtils;

final class SpeakFromRunnable implements Runnable {
	@Override
	public final void run() {
		MediaPlayer mp = new MediaPlayer();
		mp.setOnCompletionListener(new SpeakCompletionListener(listener.activity));

		// Any of these failures is only printed and releases the player. The user sees no message.
		try {
			// textlen uses the untrimmed length while q uses the trimmed text. For example, " hi "
			// gives textlen 4.
			String textLength = listener.activity.editFrom.getText().toString().length() + "";

			// Encoding turns spaces into '+', e.g. "hello world" is sent as "hello+world" with
			// textlen 11. tl is the source language code.
			mp.setDataSource(listener.activity, Uri.parse("http://translate.google.cn/translate_tts?ie=UTF-8&q=" + StringUtils.encode(listener.activity.editFrom.getText().toString().trim()).replaceAll("。", ".") + "&tl=" + listener.activity.fromLang.getLocale() + "&total=1&idx=0&textlen=" + textLength));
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

	final SpeakFromClickListener listener;

	SpeakFromRunnable(SpeakFromClickListener listener) {
		this.listener = listener;
	}
}
