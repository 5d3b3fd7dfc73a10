/*
 * Verb conjugation table: gives the Forms base the fixed row order of a verb, so that row i of the
 * table holds the forms of ROWS[i].
 */
package de.lorlevo.app.beans;

/**
 * Rows: the four simple tenses and the imperative (database positions 1 to 5, six forms each, the
 * imperative four), the infinites (position 6, two forms), then the compound tenses, infinitives
 * and participles.
 */
public class VerbForms extends Forms {
	/**
	 * The first six entries follow database positions 1 to 6 in order, so their index is the
	 * position minus one. For example, INFINITES at index 5 is position 6. Reordering the array
	 * changes that mapping.
	 */
	private static final FormsType[] ROWS = {
			FormsType.INDICATIVE_PRESENT,
			FormsType.INDICATIVE_PAST,
			FormsType.SUBJUNCTIVE_PRESENT,
			FormsType.SUBJUNCTIVE_PAST,
			FormsType.IMPERATIVE_PRESENT,
			FormsType.INFINITES,
			FormsType.INDICATIVE_PRESENT_PERFECT,
			FormsType.INDICATIVE_PAST_PERFECT,
			FormsType.INDICATIVE_SIMPLE_FUTURE,
			FormsType.INDICATIVE_FUTURE_PERFECT,
			FormsType.SUBJUNCTIVE_PRESENT_PERFECT,
			FormsType.SUBJUNCTIVE_PAST_PERFECT,
			FormsType.SUBJUNCTIVE_SIMPLE_FUTURE,
			FormsType.SUBJUNCTIVE_FUTURE_PERFECT,
			FormsType.CONDITIONAL_PAST,
			FormsType.CONDITIONAL_PAST_PERFECT,
			FormsType.INFINITIVE_PRESENT,
			FormsType.INFINITIVE_PERFECT,
			FormsType.PARTICIPLE_PRESENT,
			FormsType.PARTICIPLE_PERFECT
	};

	@Override
	FormsType[] rows() {
		// The same static array is returned on every call, so all VerbForms share one row order.
		return ROWS;
	}

	@Override
	public WordType getType() {
		return WordType.VERB;
	}
}
