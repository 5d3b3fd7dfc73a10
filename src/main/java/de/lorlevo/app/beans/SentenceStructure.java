package de.lorlevo.app.beans;

/** Kind of sentence. The names are the values of the sentences.str column. */
public enum SentenceStructure {
	/**
	 * Constant names must equal the stored column strings, so renaming one breaks matching.
	 */
	AUSSAGE, FRAGE, AUFFORDERUNG
}
