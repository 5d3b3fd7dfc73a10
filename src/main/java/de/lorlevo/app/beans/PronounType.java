/*
 * Constant names must equal the stored attribute strings, so renaming one breaks matching.
 */
package de.lorlevo.app.beans;

/** Kind of pronoun or article. The names are the values of attributes.attribute for type 60. */
public enum PronounType {
	PERSONAL, POSSESSIV, REFLEXIV, DEMONSTRATIV, RELATIV, INTERROGATIV, INDEFINIT
}
