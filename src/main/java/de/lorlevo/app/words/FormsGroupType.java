/*
 * The pages of the forms tab, in declaration order: the overview first, then the verb moods, then
 * the adjective declensions.
 */
package de.lorlevo.app.words;

/**
 * One page of the forms tab of the word details (FormsGroupAdapter): the overview of every word,
 * the verb pages by mood and the adjective pages by declension.
 */
public enum FormsGroupType {
	OVERVIEW,
	INDICATIVE,
	SUBJUNCTIVE,
	IMPERATIVE,
	INFINITE,
	WEAK,
	MIXED,
	PREDICATIVE
}
