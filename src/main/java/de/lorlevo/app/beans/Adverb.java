/*
 * Adverb word with no state beyond Word; only its type is fixed.
 */
package de.lorlevo.app.beans;

import java.net.URI;

public class Adverb extends Word {
	public Adverb(URI id) {
		super(id);
	}

	public Adverb(Adverb other) {
		super(other);
	}

	@Override
	public WordType getType() {
		return WordType.ADVERB;
	}
}
