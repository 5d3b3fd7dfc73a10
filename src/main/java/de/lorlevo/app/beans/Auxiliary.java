/*
 * Constant names must equal the stored strings, so renaming one breaks matching.
 */
package de.lorlevo.app.beans;

/** Auxiliary verb of the perfect tenses. The names are the values of the words.aux column. */
public enum Auxiliary {
	HABEN, SEIN
}
