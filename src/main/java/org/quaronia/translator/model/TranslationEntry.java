package org.quaronia.translator.model;

/**
 * One language of the list: key is its shown name, value its flag asset name, locale its
 * language code, and priority 0 hides that side's play button.
 */
public final class TranslationEntry {
	private final String key;
	private final String value;
	private final String locale;
	private final int priority;

	public TranslationEntry(String key, String value, String locale, int priority) {
		this.key = key;
		this.value = value;
		this.locale = locale;
		this.priority = priority;
	}

	public final String getKey() {
		return key;
	}

	public final String getValue() {
		return value;
	}

	public final String getLocale() {
		return locale;
	}

	public final int getPriority() {
		return priority;
	}
}
