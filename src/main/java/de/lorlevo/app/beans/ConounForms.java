/*
 * Fixes four rows for articles and pronouns; subclasses only name their word type.
 */
package de.lorlevo.app.beans;

/** Forms of an article or pronoun. Rows of four cases each: three genders and the plural. */
public abstract class ConounForms extends Forms {
	/**
	 * The array index is the stored row index, so PLURAL is row 3.
	 */
	private static final FormsType[] ROWS = {
			FormsType.SINGULAR_MASCULINE,
			FormsType.SINGULAR_FEMININE,
			FormsType.SINGULAR_NEUTRAL,
			FormsType.PLURAL
	};

	@Override
	FormsType[] rows() {
		return ROWS;
	}
}
