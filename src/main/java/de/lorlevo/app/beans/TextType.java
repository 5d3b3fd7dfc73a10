/*
 * Maps the numeric texts.type column to a constant through from, which uses a linear search.
 */
package de.lorlevo.app.beans;

/**
 * Type of a detail text. The code is the texts.type column. TRN translation, FLD field or topic,
 * SYN synonym, DEN denotation; T61, T80, T81 and T82 are further detail texts named by their code.
 */
public enum TextType {
	TRN(40), FLD(50), SYN(60), T61(61), DEN(70), T80(80), T81(81), T82(82);

	private final int code;

	TextType(int code) {
		this.code = code;
	}

	/** Returns null for a code no constant has. */
	public static TextType from(int code) {
		for (TextType type : values()) {
			if (type.code == code) return type;
		}
		return null;
	}
}
