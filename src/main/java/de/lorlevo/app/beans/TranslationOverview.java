/*
 * Read-only value for the translator history, set only in the constructor and with no setters.
 */
package de.lorlevo.app.beans;

/** Entry of the translator history: the text and the languages translated from and to. */
public class TranslationOverview {
	private long time;
	private String text;
	private String fromLanguage;
	private String toLanguage;

	public TranslationOverview(long time, String text, String fromLanguage, String toLanguage) {
		this.time = time;
		this.text = text;
		this.fromLanguage = fromLanguage;
		this.toLanguage = toLanguage;
	}

	public long getTime() {
		return time;
	}

	public String getText() {
		return text;
	}

	public String getFromLanguage() {
		return fromLanguage;
	}

	public String getToLanguage() {
		return toLanguage;
	}
}
