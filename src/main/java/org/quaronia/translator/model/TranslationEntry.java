/*
 * Immutable holder for one language, fixed by the constructor and afterwards only read.
 */
package org.quaronia.translator.model;

/**
 * One language of the list: name is its shown name, iconRes its flag asset name, locale its
 * language code, and priority 0 hides that side's play button.
 */
public final class TranslationEntry {
	private final String name;
	private final String iconRes;
	private final String locale;
	private final int priority;

	/**
	 * For example, the tests read French back with locale "fr" and icon name "flag_french".
	 */
	public TranslationEntry(String name, String iconRes, String locale, int priority) {
		this.name = name;
		this.iconRes = iconRes;
		this.locale = locale;
		this.priority = priority;
	}

	public final String getName() {
		return name;
	}

	public final String getIconRes() {
		return iconRes;
	}

	public final String getLocale() {
		return locale;
	}

	public final int getPriority() {
		return priority;
	}
}
