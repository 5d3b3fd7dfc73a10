/*
 * Holds a verb's grammatical data on top of Word: flags that may be unknown for irregularity,
 * auxiliary, separability, reflexivity and impersonal use, plus required and optional lists of
 * reflexives, prepositions and conjunctions. Setters and add methods fill it, the copy constructor
 * takes over another verb's state, and the two overridden hooks turn it into display text.
 */
package de.lorlevo.app.beans;

import android.content.Context;

import java.net.URI;
import java.util.List;

import unnamed.WordStore;

public class Verb extends Word {
	/**
	 * Boxed flags keep three states: null for unknown, TRUE and FALSE.
	 */
	private Boolean irr;
	private Boolean irrAmbig;
	private Auxiliary aux;
	private Boolean auxAmbig;
	private Boolean sep;
	private Boolean rfl;
	private Boolean unp;
	private List<Reflexive> reflexives;
	private List<Reflexive> optionalReflexives;
	private List<PrepositionEnum> prepositions;
	private List<PrepositionEnum> optionalPrepositions;
	private List<ConjunctionEnum> conjunctions;
	private List<ConjunctionEnum> optionalConjunctions;

	public Verb(URI id) {
		super(id);
	}

	public Verb(Verb other) {
		super(other);
		this.irr = other.irr;
		this.irrAmbig = other.irrAmbig;
		this.aux = other.aux;
		this.auxAmbig = other.auxAmbig;
		this.sep = other.sep;
		this.rfl = other.rfl;
		this.unp = other.unp;
		// Each list goes through the inherited copy() helper instead of being assigned directly.
		this.reflexives = copy(other.reflexives);
		this.optionalReflexives = copy(other.optionalReflexives);
		this.prepositions = copy(other.prepositions);
		this.optionalPrepositions = copy(other.optionalPrepositions);
		this.conjunctions = copy(other.conjunctions);
		this.optionalConjunctions = copy(other.optionalConjunctions);
	}

	@Override
	public WordType getType() {
		return WordType.VERB;
	}

	/** Null when unknown. */
	public Boolean getIrregular() {
		return irr;
	}

	public void setIrregular(Boolean irregular) {
		this.irr = irregular;
	}

	public boolean isIrregularAmbiguous() {
		// Boolean.TRUE.equals makes both null and FALSE read as false, so an unknown value never
		// counts as ambiguous.
		return Boolean.TRUE.equals(irrAmbig);
	}

	public void setIrregularAmbiguous(Boolean irregularAmbiguous) {
		this.irrAmbig = irregularAmbiguous;
	}

	public Auxiliary getAuxiliary() {
		return aux;
	}

	public void setAuxiliary(Auxiliary auxiliary) {
		this.aux = auxiliary;
	}

	public boolean isAuxiliaryAmbiguous() {
		return Boolean.TRUE.equals(auxAmbig);
	}

	public void setAuxiliaryAmbiguous(Boolean auxiliaryAmbiguous) {
		this.auxAmbig = auxiliaryAmbiguous;
	}

	public void setSeparable(Boolean separable) {
		this.sep = separable;
	}

	public boolean isReflexive() {
		return Boolean.TRUE.equals(rfl);
	}

	public void setReflexive(Boolean reflexive) {
		this.rfl = reflexive;
	}

	public boolean isUnpersonal() {
		return Boolean.TRUE.equals(unp);
	}

	public void setUnpersonal(Boolean unpersonal) {
		this.unp = unpersonal;
	}

	public void addReflexive(Reflexive value) {
		// The field takes whatever list add() returns, so the helper decides which list is stored.
		reflexives = add(reflexives, value);
	}

	public void addOptionalReflexive(Reflexive value) {
		optionalReflexives = add(optionalReflexives, value);
	}

	public void addPreposition(PrepositionEnum value) {
		prepositions = add(prepositions, value);
	}

	public void addOptionalPreposition(PrepositionEnum value) {
		optionalPrepositions = add(optionalPrepositions, value);
	}

	public void addConjunction(ConjunctionEnum value) {
		conjunctions = add(conjunctions, value);
	}

	public void addOptionalConjunction(ConjunctionEnum value) {
		optionalConjunctions = add(optionalConjunctions, value);
	}

	@Override
	void addProperties(Context context, List<String> properties) {
		// Irregularity first, then auxiliary; irr goes in as it stands, null included, so
		// WordStore picks the label for an unknown value.
		properties.add(WordStore.getIrregularLabel(context, irr));
		properties.add(WordStore.getAuxiliaryLabel(aux));
	}

	@Override
	void addUsages(List<String> usages) {
		// Usages come in this order: reflexives, prepositions, conjunctions, each required list
		// paired with its optional one.
		addLabels(usages, reflexives, optionalReflexives);
		addLabels(usages, prepositions, optionalPrepositions);
		addLabels(usages, conjunctions, optionalConjunctions);
	}
}
