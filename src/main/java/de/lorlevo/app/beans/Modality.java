/*
 * Constant names must equal the stored attribute strings, so renaming one breaks matching.
 */
package de.lorlevo.app.beans;

/**
 * Infinitive a word takes: a bare infinitive (können) or one with zu (versuchen). The names are
 * the values of attributes.attribute for type 50.
 */
public enum Modality {
	INFINITIV, ZU_INFINITIV
}
