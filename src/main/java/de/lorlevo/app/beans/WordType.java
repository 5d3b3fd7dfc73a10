/*
 * Parts of speech. Each Word subclass reports one through getType, for example VERB for Verb and
 * VerbForms.
 */
package de.lorlevo.app.beans;

/**
 * Part of speech. CONOUN stands for articles and pronouns together (words that are compared as
 * one group). The name is stored in preferences and Intent extras.
 */
public enum WordType {
	VERB, NOUN, ADJECTIVE, ADVERB, ARTICLE, PRONOUN, CONOUN, PREPOSITION, CONJUNCTION, PARTICLE
}
