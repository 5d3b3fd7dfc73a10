/*
 * Plain holder for one detail text, with its type, language, cluster name, text and numbers,
 * filled by setters.
 */
package de.lorlevo.app.beans;

/** One detail text of a word (translation, synonym, ...). Field names are the JSON names. */
public class Text {
	/**
	 * Transient, so Gson leaves it out when writing the object as JSON.
	 */
	private transient Integer source;
	private TextType type;
	private String language;
	private String clusterName;
	private String text;
	private char[] numbers;

	public void setSource(Integer source) {
		this.source = source;
	}

	public TextType getType() {
		return type;
	}

	public void setType(TextType type) {
		this.type = type;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setNumbers(char[] numbers) {
		this.numbers = numbers;
	}
}
