/*
 * Read-only value for the search history list: access time, search text and language, set only in
 * the constructor.
 */
package de.lorlevo.app.beans;

/** Entry of the search history. */
public class SearchOverview {
	private long accessTime;
	private String text;
	private String language;

	public SearchOverview(long accessTime, String text, String language) {
		this.accessTime = accessTime;
		this.text = text;
		this.language = language;
	}

	public long getAccessTime() {
		return accessTime;
	}

	public String getText() {
		return text;
	}

	public String getLanguage() {
		return language;
	}
}
