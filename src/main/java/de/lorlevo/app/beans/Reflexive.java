/*
 * Constant names must equal the stored attribute strings, so renaming one breaks matching.
 */
package de.lorlevo.app.beans;

/**
 * Case of the reflexive pronoun a verb takes ("sich" accusative or dative). The names are the
 * values of attributes.attribute for type 20.
 */
public enum Reflexive {
	AKKUSATIV, DATIV
}
