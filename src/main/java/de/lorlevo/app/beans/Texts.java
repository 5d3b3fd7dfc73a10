/*
 * Collects a word's detail texts by position, together with the word id, source and load time;
 * filling by index leaves gaps null.
 */
package de.lorlevo.app.beans;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** The detail texts of a word. A text missing from the server's list is null. */
public class Texts {
	private URI id;
	private Integer source;
	private long time;
	private final List<Text> texts = new ArrayList<>();

	public void setId(URI id) {
		this.id = id;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void addText(Text text) {
		texts.add(text);
	}

	/** Sets the text at the index, adding nulls before it as needed. */
	public void replaceOrAddText(Text text, int index) {
		// For example, index 2 on an empty list adds three nulls and then sets index 2; a negative
		// index makes set throw.
		while (texts.size() <= index) {
			texts.add(null);
		}
		texts.set(index, text);
	}

	/** The texts in their order; a text missing from the server's list is null. */
	public List<Text> getTexts() {
		// This is the live list, so adding to it changes this Texts.
		return texts;
	}

	/** True when there is a text. */
	public boolean isTexts() {
		for (Text text : texts) {
			if (text != null) return true;
		}
		return false;
	}
}
