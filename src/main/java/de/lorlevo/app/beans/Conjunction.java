/*
 * Conjunction word with an optional coordination flag; null means not set, and the copy
 * constructor carries it over.
 */
package de.lorlevo.app.beans;

import java.net.URI;

public class Conjunction extends Word {
	private Boolean coord;

	public Conjunction(URI id) {
		super(id);
	}

	public Conjunction(Conjunction other) {
		super(other);
		this.coord = other.coord;
	}

	@Override
	public WordType getType() {
		return WordType.CONJUNCTION;
	}

	public void setCoordination(Boolean coordination) {
		this.coord = coordination;
	}
}
