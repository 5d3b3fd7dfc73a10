/*
 * Constant names must equal the stored attribute strings, so the written-out umlaut spellings must
 * stay as they are.
 */
package de.lorlevo.app.beans;

/**
 * Preposition a verb governs. The names are the values of attributes.attribute for type 30
 * (umlauts written out: FUER = für, UEBER = über).
 */
public enum PrepositionEnum {
	AN, AUF, AUS, BEI, FUER, GEGEN, IN, MIT, NACH, UEBER, UM, UNTER, VON, VOR, ZU
}
