/*
 * Immutable value for one history row: an id, then for the source side and the target side each a
 * language name, text, flag and icon resource name. Every field is set once by the constructor and
 * only read through getters. Nothing is checked, so null values are stored and returned as given.
 */
package org.quaronia.translator.model;

/**
 * One saved translation, a row of the history table. The flags are language codes and the icon
 * resources are flag asset names.
 */
public final class HistoryEntry {
	private final int id;
	private final String fromLangName;
	private final String fromText;
	private final String fromFlag;
	private final String fromIconRes;
	private final String toLangName;
	private final String toText;
	private final String toFlag;
	private final String toIconRes;

	/**
	 * Arguments go source side first, then target side, each as name, text, flag, icon. Swapping
	 * two String arguments still compiles, so callers must keep this order. For example, the
	 * translation test reads back fromFlag "en" and fromIconRes "flag_england" for an English row.
	 */
	public HistoryEntry(int id, String fromLangName, String fromText, String fromFlag,
			String fromIconRes, String toLangName, String toText, String toFlag, String toIconRes) {
		this.id = id;
		this.fromLangName = fromLangName;
		this.fromText = fromText;
		this.fromFlag = fromFlag;
		this.fromIconRes = fromIconRes;
		this.toLangName = toLangName;
		this.toText = toText;
		this.toFlag = toFlag;
		this.toIconRes = toIconRes;
	}

	public final int getId() {
		return id;
	}

	public final String getFromLangName() {
		return fromLangName;
	}

	public final String getFromText() {
		return fromText;
	}

	public final String getFromFlag() {
		return fromFlag;
	}

	public final String getFromIconRes() {
		return fromIconRes;
	}

	public final String getToLangName() {
		return toLangName;
	}

	public final String getToText() {
		return toText;
	}

	public final String getToFlag() {
		return toFlag;
	}

	public final String getToIconRes() {
		return toIconRes;
	}
}
