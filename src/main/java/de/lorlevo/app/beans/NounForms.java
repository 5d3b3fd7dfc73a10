/*
 * Maps ten stored noun rows to forms types; PLURAL is row 4 and QUANTITY_WORD is row 9, so
 * reordering the array shifts every lookup.
 */
package de.lorlevo.app.beans;

/** Rows of four cases each: singular, plural and quantity with their options. */
public class NounForms extends Forms {
	private static final FormsType[] ROWS = {
			FormsType.SINGULAR,
			FormsType.SINGULAR_OPTION,
			FormsType.SINGULAR_WORD,
			FormsType.SINGULAR_WORD_OPTION,
			FormsType.PLURAL,
			FormsType.PLURAL_OPTION,
			FormsType.PLURAL_WORD,
			FormsType.PLURAL_WORD_OPTION,
			FormsType.QUANTITY,
			FormsType.QUANTITY_WORD
	};

	@Override
	FormsType[] rows() {
		return ROWS;
	}

	@Override
	public WordType getType() {
		return WordType.NOUN;
	}
}
