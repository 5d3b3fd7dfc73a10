/*
 * Base of all dictionary entries. It holds the headword, its basic forms, translations, lexical
 * and grammatical lists and the per-user values, and turns them into display lines. Subclasses
 * report their part of speech through getType and add their own labels through the addProperties
 * and addUsages hooks, which getProperties and getUsages call after the shared labels. List fields
 * stay null until their first add. The static helpers copy, add, orEmpty and join all accept that
 * null, so the list getters never return null.
 */
package de.lorlevo.app.beans;

import android.content.Context;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.WordDisplayUtils;
import unnamed.WordStore;

/**
 * A dictionary word, read from a database row (plus its texts and attributes), from the server's
 * JSON or from the memory cache. Field names are the JSON names (the database column names where
 * there is one). Access time, collections, note and score come from the preferences and are not
 * part of the JSON.
 * <p>
 * Every concrete subclass has a public copy constructor {@code X(X other)}: WordStore.cacheWordCopy
 * looks it up by reflection and caches the copy, so a copy shares no list or map with its original.
 */
public abstract class Word {
	private URI id;
	/** Ids of related words (same headword), or null when there are fewer than two. */
	private List<URI> ids;
	/**
	 * Stays null until setRowId is called.
	 */
	private transient Integer rowId;
	/** 2 when read from the database, 3 when loaded from the internet. */
	private transient int source;
	private SearchType searchType;
	private String main;
	private String base1;
	private String base2;
	private String base3;
	private String base4;
	private long time;
	private Integer level;
	private String sorting;
	private String word;
	private String rootWord;
	/** Translations by language code, in the order read. */
	private Map<String, List<String>> translations;
	private List<String> fields;
	private List<String> synonyms;
	private List<String> denotations;
	private List<String> phonetics;
	private String example;
	private String exampleTranslation;
	private String definitions;
	private List<Case> cases;
	private List<Case> optionalCases;
	private List<Modality> modalities;
	private List<Modality> optionalModalities;

	private transient Long accessTime;
	private transient Integer collections;
	private transient String note;
	private transient Integer score;

	protected Word(URI id) {
		this.id = id;
	}

	/**
	 * Each list and the translations map get new containers, while the strings, URIs and enum
	 * values inside are shared. The transient per-user values are copied too, so a copy keeps its
	 * original's access time, collections, note and score.
	 */
	protected Word(Word other) {
		this.id = other.id;
		this.ids = copy(other.ids);
		this.rowId = other.rowId;
		this.source = other.source;
		this.searchType = other.searchType;
		this.main = other.main;
		this.base1 = other.base1;
		this.base2 = other.base2;
		this.base3 = other.base3;
		this.base4 = other.base4;
		this.time = other.time;
		this.level = other.level;
		this.sorting = other.sorting;
		this.word = other.word;
		this.rootWord = other.rootWord;
		// A new LinkedHashMap keeps the key order, and each value list is copied. Adding a
		// translation to the copy therefore leaves the original's lists unchanged.
		if (other.translations != null) {
			this.translations = new LinkedHashMap<>();
			for (Map.Entry<String, List<String>> entry : other.translations.entrySet()) {
				this.translations.put(entry.getKey(), copy(entry.getValue()));
			}
		}
		this.fields = copy(other.fields);
		this.synonyms = copy(other.synonyms);
		this.denotations = copy(other.denotations);
		this.phonetics = copy(other.phonetics);
		this.example = other.example;
		this.exampleTranslation = other.exampleTranslation;
		this.definitions = other.definitions;
		this.cases = copy(other.cases);
		this.optionalCases = copy(other.optionalCases);
		this.modalities = copy(other.modalities);
		this.optionalModalities = copy(other.optionalModalities);
		this.accessTime = other.accessTime;
		this.collections = other.collections;
		this.note = other.note;
		this.score = other.score;
	}

	static <T> List<T> copy(List<T> list) {
		// Null stays null, so a list that was never set is still unset in the copy.
		return list == null ? null : new ArrayList<>(list);
	}

	static <T> List<T> add(List<T> list, T value) {
		// The given list is changed in place when it exists; otherwise a new list is made. Callers
		// must store the result, as every addX method does with x = add(x, value). Null values are
		// stored too.
		List<T> result = list == null ? new ArrayList<>() : list;
		result.add(value);
		return result;
	}

	static <T> List<T> orEmpty(List<T> list) {
		// A fresh empty list is returned for null, so writes into it are lost. A non-null list is
		// returned as it is, so writes change the word.
		return list == null ? new ArrayList<>(0) : list;
	}

	/** Joins the non-blank texts with the separator; null when there is none. */
	static String join(List<String> texts, String separator) {
		// Null and blank entries are skipped, so no separator is doubled. For example, ["a", " ",
		// null, "b"] with " · " gives "a · b".
		if (texts == null) return null;
		StringBuilder b = new StringBuilder();
		for (String text : texts) {
			if (text == null || text.trim().isEmpty()) continue;
			if (b.length() > 0) b.append(separator);
			b.append(text);
		}
		return b.length() > 0 ? b.toString() : null;
	}

	/** An enum name as a label, for example AKKUSATIV gives "Akkusativ". */
	static String label(Enum<?> value) {
		// ROOT locale makes the lowercasing independent of the device's language. For example, A_B
		// becomes "A b".
		String name = value.name().replace('_', ' ').toLowerCase(Locale.ROOT);
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/** Appends the labels, optional ones in brackets. */
	static void addLabels(List<String> usages, List<? extends Enum<?>> required, List<? extends Enum<?>> optional) {
		// All required labels come before all optional ones, each group in list order. Either list
		// may be null, and null entries are skipped.
		if (required != null) {
			for (Enum<?> value : required) {
				if (value != null) usages.add(label(value));
			}
		}
		if (optional != null) {
			for (Enum<?> value : optional) {
				if (value != null) usages.add("(" + label(value) + ")");
			}
		}
	}

	public abstract WordType getType();

	public URI getId() {
		return id;
	}

	/** Related ids; empty when there are fewer than two. */
	public List<URI> getIds() {
		// Goes through orEmpty, so a caller never has to check for null.
		return orEmpty(ids);
	}

	public void setIds(List<URI> ids) {
		this.ids = ids;
	}

	public Integer getRowId() {
		return rowId;
	}

	public void setRowId(int rowId) {
		// The int is boxed, so getRowId returns null only before the first call.
		this.rowId = rowId;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public SearchType getSearchType() {
		return searchType;
	}

	public void setSearchType(SearchType searchType) {
		this.searchType = searchType;
	}

	public String getMain() {
		return main;
	}

	public void setMain(String main) {
		this.main = main;
	}

	public void setBase1(String base1) {
		this.base1 = base1;
	}

	public void setBase2(String base2) {
		this.base2 = base2;
	}

	public void setBase3(String base3) {
		this.base3 = base3;
	}

	public void setBase4(String base4) {
		this.base4 = base4;
	}

	/** First basic form; for a noun the genitive singular. */
	public String getBasic1() {
		return base1;
	}

	/** Second basic form; for a noun the plural. */
	public String getBasic2() {
		return base2;
	}

	public String getBasic3() {
		return base3;
	}

	public String getBasic4() {
		return base4;
	}

	/** The non-blank basic forms joined by " · ", or null when there is none. */
	public String getBasics() {
		// The order base1 to base4 is kept, and join drops missing forms. For example, "a", null,
		// "c", null gives "a · c".
		List<String> bases = new ArrayList<>(4);
		bases.add(base1);
		bases.add(base2);
		bases.add(base3);
		bases.add(base4);
		return join(bases, " · ");
	}

	/** Same text as {@link #getBasics()}. */
	public String getBasicForms() {
		return getBasics();
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getLevelName(Context context) {
		return WordStore.getLevelLabel(context, level);
	}

	public void setSorting(String sorting) {
		this.sorting = sorting;
	}

	public String getSortKey() {
		return sorting;
	}

	/**
	 * The keys the search results are ordered by, in that order: search type, sort key, level.
	 */
	public String getOrderKey() {
		// A null part appears as the text "null". For example, no search type, sort key "abc" and
		// level 2 give "null/abc/2".
		return searchType + "/" + sorting + "/" + level;
	}

	public Long getAccessTime() {
		return accessTime;
	}

	public void setAccessTime(Long accessTime) {
		this.accessTime = accessTime;
	}

	/** Collections the word is in, one decimal digit per collection (1 to 9); null for none. */
	public Integer getCollections() {
		return collections;
	}

	public void setCollections(Integer collections) {
		this.collections = collections;
	}

	public void toggleCollection(Integer collection) {
		// The new value comes entirely from WordStore.toggleCategoryBits and replaces the old one.
		this.collections = WordStore.toggleCategoryBits(collections, collection);
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/** Game score, -1 or less after failures, null when never played. */
	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	/** The band of the score; a word never played is NEW. */
	public SuccessFilter getSuccess() {
		// A score of 0 counts as NEW, like null. Other bands: -3 gives FAILED, 2 STARTING, 4
		// ONGOING, 9 PROGRESS and 10 or more EXCELLENT.
		if (score == null || score == 0) return SuccessFilter.NEW;
		if (score <= -1) return SuccessFilter.FAILED;
		if (score <= 2) return SuccessFilter.STARTING;
		if (score <= 5) return SuccessFilter.ONGOING;
		if (score <= 9) return SuccessFilter.PROGRESS;
		return SuccessFilter.EXCELLENT;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public void setRootWord(String rootWord) {
		this.rootWord = rootWord;
	}

	/** An unverified translation is kept in brackets, for example "(house)". */
	public void addTranslation(String language, String text, boolean unverified) {
		if (text == null) return;
		if (translations == null) translations = new LinkedHashMap<>();
		String key = language == null ? "" : language;
		// get returns null for a language's first translation, and add then creates its list. For
		// later translations the same list is put back.
		translations.put(key, add(translations.get(key), unverified ? "(" + text + ")" : text));
	}

	/**
	 * The translations into the locale's language joined by ", ", or null when there is none.
	 * Translations that contain the query (ignoring case) come first, so a truncated line still
	 * shows the match.
	 */
	public String getTranslationsString(Locale locale, String query) {
		if (locale == null || translations == null) return null;
		// Only the language part of the locale is used, so de_AT and de_DE find the same list.
		// Locale.ROOT finds the translations stored under "".
		List<String> texts = translations.get(locale.getLanguage());
		if (texts == null) return null;
		// With no query, or a blank one, the stored order is kept.
		if (query != null && !query.trim().isEmpty()) {
			// The query and each text are both lowercased with the given locale, so matching
			// follows that language's case rules.
			String q = query.trim().toLowerCase(locale);
			List<String> matching = new ArrayList<>();
			List<String> others = new ArrayList<>();
			// The split keeps the stored order within each group. For example, house, building,
			// home with query "build" gives "building, house, home".
			for (String text : texts) {
				(text.toLowerCase(locale).contains(q) ? matching : others).add(text);
			}
			matching.addAll(others);
			texts = matching;
		}
		return join(texts, ", ");
	}

	public List<String> getFields() {
		return orEmpty(fields);
	}

	public void addField(String field) {
		fields = add(fields, field);
	}

	public List<String> getSynonyms() {
		return orEmpty(synonyms);
	}

	public void addSynonym(String synonym) {
		synonyms = add(synonyms, synonym);
	}

	public List<String> getDenotations() {
		return orEmpty(denotations);
	}

	public void addDenotation(String denotation) {
		denotations = add(denotations, denotation);
	}

	/** The phonetic transcriptions joined by ", ", or null. */
	public String getPhonetics() {
		return join(phonetics, ", ");
	}

	public void addPhonetic(String phonetic) {
		phonetics = add(phonetics, phonetic);
	}

	public String getExample() {
		return example;
	}

	/** The word keeps one example; a later one replaces it. */
	public void addExample(String example) {
		this.example = example;
	}

	public String getExampleTranslation() {
		return exampleTranslation;
	}

	/** The translation of the example; an unverified one is kept in brackets. */
	public void addExampleTranslation(String translation, boolean unverified) {
		// A null translation stays null whatever the unverified flag says.
		this.exampleTranslation = translation == null ? null : unverified ? "(" + translation + ")" : translation;
	}

	/** Definitions text; only the server sends it. */
	public String getDefinitions() {
		return definitions;
	}

	public void addCase(Case value) {
		cases = add(cases, value);
	}

	public void addOptionalCase(Case value) {
		optionalCases = add(optionalCases, value);
	}

	/** Adds an optional modality. */
	public void addModality(Modality value) {
		optionalModalities = add(optionalModalities, value);
	}

	/** Adds a required modality. */
	public void addModalityObject(Modality value) {
		modalities = add(modalities, value);
	}

	/** Null except for nouns. */
	public Genus getGenus() {
		return null;
	}

	/** The type label followed by the properties of the subclass, joined by " · ". */
	public String getProperties(Context context) {
		List<String> properties = new ArrayList<>();
		// The type label always comes first. Subclass labels follow in the order that
		// addProperties adds them.
		properties.add(WordDisplayUtils.getWordTypeLabel(context, getType()));
		addProperties(context, properties);
		// join drops null or blank subclass labels, so an unknown property leaves no empty slot
		// between separators.
		return join(properties, " · ");
	}

	/** Adds the labels of the subclass's own properties. */
	void addProperties(Context context, List<String> properties) {
	}

	/**
	 * Cases and modalities the word takes (and, for a verb, its reflexive, prepositions and
	 * clauses) joined by ", ", optional ones in brackets; null when there is none.
	 */
	public String getUsages(Context context) {
		List<String> usages = new ArrayList<>();
		// Word-level cases and modalities come before anything a subclass adds.
		addLabels(usages, cases, optionalCases);
		addLabels(usages, modalities, optionalModalities);
		addUsages(usages);
		return join(usages, ", ");
	}

	/** Adds the usages of the subclass. */
	void addUsages(List<String> usages) {
	}
}
