/*
 * Plain public fields that are filled directly, with no constructor or checks.
 */
package de.lorlevo.app.beans;

/** Answer of the translator: st the text that was translated, r the result or the error. */
public class TranslationResult {
	public String st;
	public String r;
}
