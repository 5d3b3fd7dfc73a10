/*
 * Constant names must equal the stored attribute strings, so renaming one breaks matching.
 */
package de.lorlevo.app.beans;

/**
 * Adjective declension that follows an article. The names are the values of
 * attributes.attribute for type 70.
 */
public enum DeclensionClass {
	STARK, SCHWACH, GEMISCHT
}
