/*
 * Constant names must equal the stored attribute strings, so renaming one breaks matching.
 */
package de.lorlevo.app.beans;

/** Object case a word takes. The names are the values of attributes.attribute for type 10. */
public enum Case {
	GENITIV, DATIV, AKKUSATIV
}
