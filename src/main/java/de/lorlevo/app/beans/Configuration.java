/*
 * Holds one synchronised setting as plain strings and converts ref1 and the value on demand into
 * Integer, Long or URI. Each conversion returns null instead of throwing when the text is missing
 * or does not parse. Equality and hashing cover all six fields, so two settings that differ only
 * in time are distinct.
 */
package de.lorlevo.app.beans;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;

/**
 * One synchronised setting: c client id, t time, s namespace (which setting), r1 and r2 what it
 * refers to (a word URI, a collection number), v the value. Written as one JSON line each.
 */
public class Configuration {
	private String c;
	private long t;
	public String s;
	private String r1;
	private String r2;
	private String v;

	public Configuration(String clientId, long time, String namespace, String ref1, String ref2, String value) {
		this.c = clientId;
		this.t = time;
		this.s = namespace;
		this.r1 = ref1;
		this.r2 = ref2;
		this.v = value;
	}

	/** True when client, time and namespace are set. */
	public boolean isValid() {
		// A time of 0 or below counts as unset, while r1, r2 and v may all be null.
		return c != null && t > 0 && s != null;
	}

	public Integer getRef1AsInteger() {
		return parseInteger(r1);
	}

	/** Null when ref1 is not a URI. */
	public URI getRef1AsUri() {
		if (r1 == null) return null;
		try {
			return new URI(r1);
		} catch (URISyntaxException e) {
			return null;
		}
	}

	public String getValueAsString() {
		return v;
	}

	public Integer getValueAsInteger() {
		return parseInteger(v);
	}

	/**
	 * Trims before parsing, so " 42 " gives 42, while "4x" or text beyond the long range gives
	 * null.
	 */
	public Long getValueAsLong() {
		try {
			return v == null ? null : Long.valueOf(v.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Shared by ref1 and the value; for example, "7" gives 7, and "3000000000" overflows int and
	 * gives null.
	 */
	private static Integer parseInteger(String text) {
		try {
			return text == null ? null : Integer.valueOf(text.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Configuration)) return false;
		Configuration other = (Configuration) o;
		return t == other.t && Objects.equals(c, other.c) && Objects.equals(s, other.s)
				&& Objects.equals(r1, other.r1) && Objects.equals(r2, other.r2) && Objects.equals(v, other.v);
	}

	@Override
	public int hashCode() {
		return Objects.hash(c, t, s, r1, r2, v);
	}

	@Override
	public String toString() {
		return "Configuration{c=" + c + ", t=" + t + ", s=" + s + ", r1=" + r1 + ", r2=" + r2 + ", v=" + v + "}";
	}
}
