/*
 * Conoun forms tagged as article; the rows come from ConounForms.
 */
package de.lorlevo.app.beans;

public class ArticleForms extends ConounForms {
	@Override
	public WordType getType() {
		return WordType.ARTICLE;
	}
}
