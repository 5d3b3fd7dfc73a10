/*
 * Constant names must equal the stored column values, so renaming or dropping one breaks lookups
 * of existing data.
 */
package de.lorlevo.app.beans;

/**
 * Declension class of a noun (genitive singular and plural endings). The names are the values of
 * the words.end and words.end2 columns and the last token of a noun key, for example "_se".
 */
public enum NounClass {
	SK, KK, KE, SE, KN, NN, SN, SR, KS, SS, KR, NK, SEU, SRU, SKU, KEU, KKU, KRU, KNU,
	SF, KF, NE, NF, KX, SX, XF, XK, XR, XN, XS, NSN, NSK
}
