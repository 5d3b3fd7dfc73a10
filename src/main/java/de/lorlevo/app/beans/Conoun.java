/*
 * Shared base of Article and Pronoun that holds the pronoun types; the list stays null until
 * addPronounType first stores the result of Word's add helper.
 */
package de.lorlevo.app.beans;

import java.net.URI;
import java.util.List;

/** Article or pronoun. */
public abstract class Conoun extends Word {
	private List<PronounType> pronounTypes;

	protected Conoun(URI id) {
		super(id);
	}

	protected Conoun(Conoun other) {
		super(other);
		this.pronounTypes = copy(other.pronounTypes);
	}

	public void addPronounType(PronounType value) {
		pronounTypes = add(pronounTypes, value);
	}
}
