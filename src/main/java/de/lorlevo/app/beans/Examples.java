/*
 * Holds a word's example sentences by position, together with the source and time of loading;
 * filling by index leaves missing sentences null.
 */
package de.lorlevo.app.beans;

import java.util.ArrayList;
import java.util.List;

/** The example sentences of a word. A sentence missing from the server's list is null. */
public class Examples {
	/** 2 when read from the database, 3 when loaded from the internet. */
	public Integer source;
	public List<Sentence> sentences = new ArrayList<>();
	private long time;

	public void setSource(Integer source) {
		this.source = source;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void addSentence(Sentence sentence) {
		sentences.add(sentence);
	}

	/** Sets the sentence at the index, adding nulls before it as needed. */
	public void replaceOrAddSentence(Sentence sentence, int index) {
		// For example, index 3 on a one-item list adds nulls at 1 to 3 and then sets 3; a negative
		// index makes set throw.
		while (sentences.size() <= index) {
			sentences.add(null);
		}
		sentences.set(index, sentence);
	}

	/** True when there is a sentence. */
	public boolean isSentences() {
		// Null gaps left by replaceOrAddSentence don't count, so a list of only nulls gives false.
		for (Sentence sentence : sentences) {
			if (sentence != null) return true;
		}
		return false;
	}

	/** Copies source, time and the list of sentences (not the sentences themselves). */
	public void set(Examples other) {
		this.source = other.source;
		this.time = other.time;
		this.sentences = new ArrayList<>(other.sentences);
	}
}
