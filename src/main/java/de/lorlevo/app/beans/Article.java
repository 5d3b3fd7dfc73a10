/*
 * Article word that adds a list of declension classes to the pronoun types kept by Conoun.
 */
package de.lorlevo.app.beans;

import java.net.URI;
import java.util.List;

public class Article extends Conoun {
	private List<DeclensionClass> declensionClasses;

	public Article(URI id) {
		super(id);
	}

	public Article(Article other) {
		super(other);
		// The list goes through Word's copy helper, as Conoun does with its pronoun types.
		this.declensionClasses = copy(other.declensionClasses);
	}

	@Override
	public WordType getType() {
		return WordType.ARTICLE;
	}

	/**
	 * The field stays null until the first add, and Word's add helper returns the list that is
	 * stored back.
	 */
	public void addDeclensionClass(DeclensionClass value) {
		declensionClasses = add(declensionClasses, value);
	}
}
