/*
 * Translates the trimmed input one line at a time and then sends message 1 to the activity's
 * handler.
 */
package org.quaronia.translator;

import org.quaronia.translator.translation.StringUtils;

final class TranslateTask implements Runnable {
	final MainActivity activity;

	TranslateTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String originalText = activity.editFrom.getText().toString()
				.trim();
		/* 把原文一行一行的传过去翻译 */
		activity.resultText = "";
		// Example: "a\nb" makes two requests, giving "A\nB\n"; a failed line adds only "\n", since
		// translate returns "" then.
		String[] lines = originalText.split("\n");
		for (int x = 0; x < lines.length; x++) {
			String text = lines[x];
			activity.resultText += StringUtils.translate(text,
					activity.fromLang.getLocale(),
					activity.toLang.getLocale())
					+ "\n";
		}

		activity.handler.sendEmptyMessage(1);
	}
}
