/*
 * Particle word with no state beyond Word; only its type is fixed.
 */
package de.lorlevo.app.beans;

import java.net.URI;

public class Particle extends Word {
	public Particle(URI id) {
		super(id);
	}

	public Particle(Particle other) {
		super(other);
	}

	@Override
	public WordType getType() {
		return WordType.PARTICLE;
	}
}
