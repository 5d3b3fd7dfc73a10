/*
 * Constant names must equal the stored column strings, so renaming one breaks matching.
 */
package de.lorlevo.app.beans;

/** Grammatical gender. The names are the values of the words.gns column. */
public enum Genus {
	MASKULIN, FEMININ, NEUTRAL
}
