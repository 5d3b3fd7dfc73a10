/*
 * Noun word with a gender, two optional declension classes and two ambiguity flags. It reports its
 * gender through getGenus and its declension endings as properties.
 */
package de.lorlevo.app.beans;

import android.content.Context;

import java.net.URI;
import java.util.List;

import unnamed.WordStore;

public class Noun extends Word {
	private Genus gns;
	private NounClass end;
	private NounClass end2;
	private Boolean plrAmbig;
	private Boolean gntAmbig;

	public Noun(URI id) {
		super(id);
	}

	/**
	 * Copies Word's state through super, then each field; all of them are enums or Booleans.
	 */
	public Noun(Noun other) {
		super(other);
		this.gns = other.gns;
		this.end = other.end;
		this.end2 = other.end2;
		this.plrAmbig = other.plrAmbig;
		this.gntAmbig = other.gntAmbig;
	}

	@Override
	public WordType getType() {
		return WordType.NOUN;
	}

	@Override
	public Genus getGenus() {
		return gns;
	}

	public void setGenus(Genus genus) {
		this.gns = genus;
	}

	public void setEnd(NounClass end) {
		this.end = end;
	}

	public void setEnd2(NounClass end2) {
		this.end2 = end2;
	}

	/**
	 * Null counts as false here and in isGenitiveAmbiguous, so neither getter returns null.
	 */
	public boolean isPluralAmbiguous() {
		return Boolean.TRUE.equals(plrAmbig);
	}

	public void setPluralAmbiguous(Boolean pluralAmbiguous) {
		this.plrAmbig = pluralAmbiguous;
	}

	public boolean isGenitiveAmbiguous() {
		return Boolean.TRUE.equals(gntAmbig);
	}

	public void setGenitiveAmbiguous(Boolean genitiveAmbiguous) {
		this.gntAmbig = genitiveAmbiguous;
	}

	/** Adds the endings of both declension classes, for example "-s, -". */
	@Override
	void addProperties(Context context, List<String> properties) {
		// The order is end, then end2, and each is skipped when null, so a noun with only end
		// gives one property.
		if (end != null) properties.add(WordStore.getNounClassLabel(end));
		if (end2 != null) properties.add(WordStore.getNounClassLabel(end2));
	}
}
