/*
 * Pronoun word with no state of its own; its pronoun types come from Conoun.
 */
package de.lorlevo.app.beans;

import java.net.URI;

public class Pronoun extends Conoun {
	public Pronoun(URI id) {
		super(id);
	}

	public Pronoun(Pronoun other) {
		super(other);
	}

	@Override
	public WordType getType() {
		return WordType.PRONOUN;
	}
}
