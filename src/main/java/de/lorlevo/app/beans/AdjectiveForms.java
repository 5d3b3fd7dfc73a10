/*
 * Maps fourteen stored rows of adjective forms to their forms types, which Forms uses to look up a
 * row by type.
 */
package de.lorlevo.app.beans;

/** Rows of four cases each: strong, weak, mixed, then predicative. */
public class AdjectiveForms extends Forms {
	/**
	 * The index in this array is the row index in the stored forms, so reordering it makes
	 * getForms return the wrong row; for example, PLURAL_WEAK is row 7.
	 */
	private static final FormsType[] ROWS = {
			FormsType.SINGULAR_MASCULINE,
			FormsType.SINGULAR_FEMININE,
			FormsType.SINGULAR_NEUTRAL,
			FormsType.PLURAL,
			FormsType.SINGULAR_MASCULINE_WEAK,
			FormsType.SINGULAR_FEMININE_WEAK,
			FormsType.SINGULAR_NEUTRAL_WEAK,
			FormsType.PLURAL_WEAK,
			FormsType.SINGULAR_MASCULINE_MIXED,
			FormsType.SINGULAR_FEMININE_MIXED,
			FormsType.SINGULAR_NEUTRAL_MIXED,
			FormsType.PLURAL_MIXED,
			FormsType.SINGULAR_PREDICATIVE,
			FormsType.PLURAL_PREDICATIVE
	};

	@Override
	FormsType[] rows() {
		return ROWS;
	}

	@Override
	public WordType getType() {
		return WordType.ADJECTIVE;
	}
}
