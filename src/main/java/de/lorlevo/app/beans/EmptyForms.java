/*
 * With no rows, getForms and isForms(type) find nothing for any forms type.
 */
package de.lorlevo.app.beans;

/** Forms of a word type that has none; it has no rows of any forms type. */
public class EmptyForms extends Forms {
	private static final FormsType[] ROWS = {};

	@Override
	FormsType[] rows() {
		return ROWS;
	}

	@Override
	public WordType getType() {
		return null;
	}
}
