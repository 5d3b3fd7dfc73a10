/*
 * Holds one example sentence as chunks with word ids, marked indexes, translations and metadata,
 * all filled by setters. Text output is delegated to SearchOverviewStore.joinSentence, which
 * receives the chunks, ids and indexes. Labels go through the WordStore and Word helpers. The
 * chunks, ids and indexes are kept as given, so whoever sets them must keep the chunk positions
 * aligned across them.
 */
package de.lorlevo.app.beans;

import android.content.Context;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.SearchOverviewStore;
import unnamed.WordStore;

/**
 * An example sentence as chunks (tokens with markup), the indexes of the chunks that show the word
 * the sentence was chosen for, and the ids of the words behind the chunks. Field names are the
 * JSON names; id and n (the niveau) are read directly.
 */
public class Sentence {
	public String id;
	/** Niveau (level) of the sentence. */
	public Integer n;
	/**
	 * Transient fields are skipped by Gson by default, so rowId and source never appear in the
	 * JSON and stay null after reading it.
	 */
	private transient Integer rowId;
	private transient Integer source;
	private SentenceStructure structure;
	private String pattern;
	private List<String> chunks;
	/** Word id per chunk index; null where a chunk has none. */
	private List<URI> ids;
	private Set<Integer> indexes;
	private String clusterName;
	private char[] numbers;
	private SearchType searchType;
	/** Translations by language code, in the order read. */
	private Map<String, List<String>> translations;

	public void setSource(Integer source) {
		this.source = source;
	}

	public Integer getRowId() {
		return rowId;
	}

	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNiveau(Integer niveau) {
		this.n = niveau;
	}

	public String getNiveauName(Context context) {
		return WordStore.getLevelLabel(context, n);
	}

	public void setStructure(SentenceStructure structure) {
		this.structure = structure;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	/** Structure and pattern joined by " · ", or null when neither is known. */
	public String getProperties(Context context) {
		// Structure is converted by Word.label only when set; the pattern is handed on as is, null
		// included, and Word.join decides the result.
		List<String> properties = new ArrayList<>(2);
		if (structure != null) properties.add(Word.label(structure));
		properties.add(pattern);
		return Word.join(properties, " · ");
	}

	public void setChunks(List<String> chunks) {
		this.chunks = chunks;
	}

	public void setIds(List<URI> ids) {
		this.ids = ids;
	}

	public void setIndexes(Set<Integer> indexes) {
		this.indexes = indexes;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public void setNumbers(char[] numbers) {
		this.numbers = numbers;
	}

	public SearchType getSearchType() {
		return searchType;
	}

	/** An unverified translation is kept in brackets. */
	public void addTranslation(String language, String text, boolean unverified) {
		if (text == null) return;
		if (translations == null) translations = new LinkedHashMap<>();
		// For example, ("en", "Haus", true) adds "(Haus)" after any earlier translations for "en";
		// LinkedHashMap keeps the languages in the order they were first added.
		String key = language == null ? "" : language;
		translations.put(key, Word.add(translations.get(key), unverified ? "(" + text + ")" : text));
	}

	/** The translations into that language; empty when there is none. */
	public List<String> getTranslations(String language) {
		List<String> texts = translations == null ? null : translations.get(language);
		// When present, the stored list itself is returned, so the caller's changes reach this
		// sentence; otherwise a fresh empty list is returned.
		return texts == null ? new ArrayList<>(0) : texts;
	}

	/** The translations into that language, one per line ("&lt;br&gt;"), or null. */
	public String getTranslation(String language) {
		return Word.join(translations == null ? null : translations.get(language), "<br>");
	}

	/**
	 * The sentence joined from its chunks. Chunks of the word keep their markup; other chunks keep
	 * it only with keepMarkup. markWords wraps the word's chunks in &lt;m&gt;, linkWords wraps marked
	 * chunks that have a word id in a link to it. Null when there are no chunks.
	 */
	public String getExample(boolean markWords, boolean keepMarkup, boolean linkWords) {
		return SearchOverviewStore.joinSentence(indexes, chunks, ids, markWords, keepMarkup, linkWords);
	}

	/** The sentence as plain text, without any markup. */
	public String getText() {
		// The same joinSentence call as getExample, but with no indexes or ids and all three flags
		// false.
		return SearchOverviewStore.joinSentence(null, chunks, null, false, false, false);
	}
}
