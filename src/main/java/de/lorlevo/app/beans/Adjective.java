/*
 * Adjective word with two optional integers, deg and dgs, set after construction; null means not
 * set.
 */
package de.lorlevo.app.beans;

import java.net.URI;

public class Adjective extends Word {
	private Integer deg;
	private Integer dgs;

	public Adjective(URI id) {
		super(id);
	}

	/**
	 * Copies Word's state through super, then both integers.
	 */
	public Adjective(Adjective other) {
		super(other);
		this.deg = other.deg;
		this.dgs = other.dgs;
	}

	@Override
	public WordType getType() {
		return WordType.ADJECTIVE;
	}

	public void setDegree(Integer degree) {
		this.deg = degree;
	}

	public void setDegrees(Integer degrees) {
		this.dgs = degrees;
	}
}
