/*
 * Conoun forms tagged as pronoun; the rows come from ConounForms.
 */
package de.lorlevo.app.beans;

public class PronounForms extends ConounForms {
	@Override
	public WordType getType() {
		return WordType.PRONOUN;
	}
}
