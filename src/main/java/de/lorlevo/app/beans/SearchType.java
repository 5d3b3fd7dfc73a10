/*
 * Turns the numeric query_type returned by the search SQL into a constant by linear search over
 * the codes; the codes leave gaps.
 */
package de.lorlevo.app.beans;

/**
 * How a search result matched. X marks a match on the normalized text (no diacritics). The code is
 * the query_type (search_type) value the search SQL returns:
 * <ul>
 * <li>EQ/EQX headword equal (texts type 10/11), FEQ/FEQX form equal (20/21);</li>
 * <li>SW/SWX headword prefix, FSW/FSWX form prefix, RSW/RSWX root prefix (30/31 of texts);</li>
 * <li>REQ/REQX root equal;</li>
 * <li>TRN/TRNX translation equal, TRNSW/TRNSWX translation prefix (texts type 40/41).</li>
 * </ul>
 * TSRV and TSRVF are not produced by the local database (no code); they only arrive by name.
 */
public enum SearchType {
	EQ(10), EQX(11), FEQ(20), FEQX(21),
	SW(30), SWX(31), REQ(40), REQX(41), FSW(50), FSWX(51), RSW(60), RSWX(61),
	TRN(90), TRNX(91), TRNSW(95), TRNSWX(96),
	TSRV(null), TSRVF(null);

	private final Integer code;

	SearchType(Integer code) {
		this.code = code;
	}

	/** Returns null for null and for a code no constant has. */
	public static SearchType valueOf(Integer code) {
		if (code == null) return null;
		for (SearchType type : values()) {
			if (code.equals(type.code)) return type;
		}
		return null;
	}
}
