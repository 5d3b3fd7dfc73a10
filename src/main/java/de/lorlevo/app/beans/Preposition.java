/*
 * Preposition word with no state beyond Word; only its type is fixed.
 */
package de.lorlevo.app.beans;

import java.net.URI;

public class Preposition extends Word {
	public Preposition(URI id) {
		super(id);
	}

	public Preposition(Preposition other) {
		super(other);
	}

	@Override
	public WordType getType() {
		return WordType.PREPOSITION;
	}
}
