/*
 * Constant names must equal the stored attribute strings, so renaming one breaks matching.
 */
package de.lorlevo.app.beans;

/**
 * Clause a verb can take (dass-clause, ob-clause, zu-infinitive). The names are the values of
 * attributes.attribute for type 40.
 */
public enum ConjunctionEnum {
	DASS, OB, ZU
}
