/*
 * Holds the state of a filtered, paged word list for one navigation section, which subclasses name
 * through getNavItemType. Every filter setter except setQueryFilter compares the new value with
 * the stored one, logs an analytics event, writes or removes a shared preference keyed by section,
 * then calls reset. reset clears the paging state and calls loadWords for the first 15 words.
 * loadWords intersects id sets from hashtags, recent-sort order, success, collection and note
 * translations, builds two LoadRequest objects for the same page and runs WordLoadTask2.
 * publishWords appends loaded words to allWords and posts the first offset distinct words to
 * words.
 */
package unnamed;

import androidx.lifecycle.AndroidViewModel;
import androidx.preference.PreferenceManager;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import de.lorlevo.app.App;
import de.lorlevo.app.beans.Auxiliary;
import de.lorlevo.app.beans.Case;
import de.lorlevo.app.beans.Genus;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SortFilter;
import de.lorlevo.app.beans.SuccessFilter;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;

import java.util.Objects;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * The preference getters and setters written out in this class only know the COLLECTIONS and
 * BROWSE sections; for any other or a null section they read null and store nothing, though
 * setters still reload.
 */
public abstract class WordListViewModel extends AndroidViewModel {

    /**
     * Current free-text query; null means no query, since setQueryFilter turns an empty string
     * into null.
     */
    public final MutableLiveData query = new MutableLiveData();
    public final MutableLiveData searchLanguageSetting = new MutableLiveData();
    /**
     * The list observers see: distinct words in arrival order, at most offset of them; getWords
     * and getCount treat a null value as empty.
     */
    public final MutableLiveData words = new MutableLiveData();
    /**
     * Set to false when loadWords starts; publishWords posts true once a result, even an empty
     * one, is handled.
     */
    public final MutableLiveData loaded = new MutableLiveData();
    public final MutableLiveData pending = new MutableLiveData();
    /**
     * Every word received since the last reset, duplicates included, in arrival order;
     * publishWords swaps in a new list instead of changing this one in place.
     */
    public ArrayList<Word> allWords = new ArrayList<>();
    /**
     * Number of words requested so far: loadWords uses the old value as the page start and then
     * adds the chunk size, so it runs ahead of the words actually received.
     */
    public int offset;
    public boolean endReached;
    public boolean initialized;
    public boolean selectionDirty;
    public static final int DEFAULT_FLAG = 0;
    public Object loadToken = new Object();

    public WordListViewModel(Application application) {
        super(application);
    }

    public abstract NavItemType getNavItemType();

    /**
     * Empty text is normalised to null first, so switching between "" and null is not a change and
     * an empty query is never logged.
     */
    public final void setQueryFilter(String query) {
        if (query != null && query.isEmpty())
            query = null;

        if (Objects.equals(query, this.query.getValue())) return;

        if (query != null)
            Analytics.logEvent("filter", "type", "query");

        // Only updates the LiveData: unlike the other setters it stores no preference and does not
        // call reset, so no load starts from this method.
        this.query.setValue(query);
    }

    public final void setAuxiliaryFilter(Auxiliary auxiliary) {

        // Returns before logging or reloading when the stored value already equals the new one,
        // which includes both being null.
        if (Objects.equals(getAuxiliary(), auxiliary)) return;

        if (auxiliary != null)
            Analytics.logEvent("filter", "type", "auxiliary");

        // The choice is stored per section: COLLECTIONS uses the favorites key and BROWSE the
        // browse key; the enum name is written so getAuxiliary can restore it with valueOf.
        NavItemType navItemType = getNavItemType();

        if (navItemType != null) {
            if (auxiliary != null) {

                if (navItemType == NavItemType.COLLECTIONS) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext)
                            .edit()
                            .putString("word_list_favorites_auxiliary", auxiliary.name())
                            .apply();
                }

                if (navItemType == NavItemType.BROWSE) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext)
                            .edit()
                            .putString("word_list_browse_auxiliary", auxiliary.name())
                            .apply();
                }

            } else {

                if (navItemType == NavItemType.COLLECTIONS) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove("word_list_favorites_auxiliary").apply();
                }

                if (navItemType == NavItemType.BROWSE) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove("word_list_browse_auxiliary").apply();
                }
            }
        }

        reset();
    }

    public final void setCollectionFilter(Integer category) {

        if (Objects.equals(getCollection(), category)) return;

        if (category != null)
            Analytics.logEvent("filter", "type", "collection");

        // Stores the category id, or clears it for null, under the key of the current section
        // through AppPreferences.
        AppPreferences.setNavIntPref(getNavItemType(), category,"word_list_collections_collection", "word_list_browse_collection");

        // Drop the stored category preference on collection change
        if (PreferenceManager.getDefaultSharedPreferences(App.appContext).contains("favors_category"))
            PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove("favors_category").apply();

        reset();
    }

    public final void setCompositionFilter(Boolean composition) {

        if (Objects.equals(getComposition(), composition)) return;

        if (composition != null)
            Analytics.logEvent("filter", "type", "composition");

        // Boolean filters have three states: null means no filter, while true and false each
        // filter, so a switch from true to false still logs and reloads.
        AppPreferences.setNavBooleanPref(getNavItemType(), composition, "word_list_favorites_composition", "word_list_browse_composition");

        reset();
    }

    public final void setGenusFilter(Collection<Genus> genera) {

        if (WordDisplayUtils.haveSameElements(getGenera(), genera)) return;

        // One identical event is logged per selected genus, so selecting three genera logs three
        // events and an empty collection logs none.
        if (genera != null)
            for(Genus genus: genera)
                Analytics.logEvent("filter", "type", "genus");

        AppPreferences.setNavEnumSetPref(getNavItemType(), genera, "word_list_favorites_genera", "word_list_browse_genera");

        reset();
    }

    public final void setIrregularFilter(Boolean irregular) {

        if (Objects.equals(getIrregular(), irregular)) return;

        if (irregular != null)
            Analytics.logEvent("filter", "type", "irregular");

        AppPreferences.setNavBooleanPref(getNavItemType(), irregular, "word_list_favorites_irregular", "word_list_browse_irregular");

        reset();
    }

    public final void setLevelsFilter(Collection<Integer> levels) {

        if (WordDisplayUtils.haveSameElements(getLevels(), levels)) return;

        if (levels != null)
            for(Integer level: levels)
                Analytics.logEvent("filter", "type", "level");

        NavItemType navItemType = getNavItemType();

        if (navItemType != null) {
            // An empty collection is handled like null and removes the stored key, so getLevels
            // afterwards returns null rather than an empty set.
            if (levels != null && levels.size() > 0) {

                // Levels are stored as decimal strings because shared preferences hold string
                // sets; for example {1, 3} is stored as {"1", "3"} and getLevels parses them back.
                HashSet<String> levelSet = new HashSet<>();
                for (Integer l : levels) {
                    levelSet.add(l.toString());
                }

                if (navItemType == NavItemType.COLLECTIONS) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext)
                            .edit()
                            .putStringSet("word_list_favorites_levels", levelSet)
                            .apply();
                }

                if (navItemType == NavItemType.BROWSE) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext)
                            .edit()
                            .putStringSet("word_list_browse_levels", levelSet)
                            .apply();
                }

            } else {

                if (navItemType == NavItemType.COLLECTIONS) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove("word_list_favorites_levels").apply();
                }

                if (navItemType == NavItemType.BROWSE) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove("word_list_browse_levels").apply();
                }
            }
        }

        reset();
    }

    public final void setMandatoryFilter(Boolean mandatory) {

        if (Objects.equals(getMandatory(), mandatory)) return;

        if (mandatory != null)
            Analytics.logEvent("filter", "type", "mandatory");

        AppPreferences.setNavBooleanPref(getNavItemType(), mandatory, "word_list_favorites_mandatory", "word_list_browse_mandatory");

        reset();
    }

    public final void setCaseFilter(Collection<Case> cases) {

        if (WordDisplayUtils.haveSameElements(getCases(), cases)) return;

        if (cases != null)
            for(Case co: cases)
                Analytics.logEvent("filter", "type", "case");

        // The browse key here is word_list_browse_object_cases, and getCases reads the same pair,
        // so both calls must change together.
        AppPreferences.setNavEnumSetPref(getNavItemType(), cases, "word_list_favorites_cases", "word_list_browse_object_cases");

        reset();
    }

    public final void setReflexiveFilter(Boolean reflexive) {

        if (Objects.equals(getReflexive(), reflexive)) return;

        if (reflexive != null)
            Analytics.logEvent("filter", "type", "reflexive");

        AppPreferences.setNavBooleanPref(getNavItemType(), reflexive, "word_list_favorites_reflexive", "word_list_browse_reflexive");

        reset();
    }

    public final void setSuccessFilter(Collection<SuccessFilter> success) {

        // Objects.equals compares set contents, but an empty collection is not equal to the null
        // getSuccess returns when nothing is stored, so passing an empty set then still stores
        // null and reloads.
        if (Objects.equals(getSuccess(), success)) return;

        if (success != null && !success.isEmpty())
            Analytics.logEvent("filter", "type", "success");

        NavItemType navItemType = getNavItemType();
        // A non-empty set is packed into an int by toSuccessFilterBits; an empty or null set is
        // passed as null. getSuccess parses the stored value back with Integer.parseInt, so both
        // sides depend on this int form.
        AppPreferences.setNavIntPref(navItemType,success != null && !success.isEmpty() ? AppPreferences.toSuccessFilterBits(success) : null, "word_list_favorites_success", "word_list_browse_success");

        reset();
    }

    public final void setThemeFilter(String topic) {

        if (Objects.equals(getTheme(), topic)) return;

        // An empty topic is still logged, then falls into the removal branch below, leaving the
        // same stored state as null.
        if (topic != null)
            Analytics.logEvent("filter", "type", "theme");

        NavItemType navItemType = getNavItemType();

        if (navItemType != null) {
            if (topic != null && !topic.isEmpty()) {

                if (navItemType == NavItemType.COLLECTIONS) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext)
                            .edit()
                            .putString("word_list_favorites_theme", topic)
                            .apply();
                }

                if (navItemType == NavItemType.BROWSE) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext)
                            .edit()
                            .putString("word_list_browse_theme", topic)
                            .apply();
                }

            } else {

                if (navItemType == NavItemType.COLLECTIONS) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove("word_list_favorites_theme").apply();
                }

                if (navItemType == NavItemType.BROWSE) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove("word_list_browse_theme").apply();
                }
            }
        }

        reset();
    }

    public final void setTransitiveFilter(Boolean transitive) {

        if (Objects.equals(getTransitive(), transitive)) return;

        if (transitive != null)
            Analytics.logEvent("filter", "type", "transitive");

        AppPreferences.setNavBooleanPref(getNavItemType(), transitive, "word_list_favorites_transitive", "word_list_browse_transitive");

        reset();
    }

    public final void setWordTypeFilter(Collection<WordType> types) {

        if (WordDisplayUtils.haveSameElements(getWordTypes(), types)) return;

        if (types != null)
            for(WordType type: types)
                Analytics.logEvent("filter", "type", "word_type");

        NavItemType navItemType = getNavItemType();

        // In BROWSE a null selection is passed on as an empty set instead of null; in other
        // sections null is passed through, and how each is stored is up to setNavEnumSetPref.
        AppPreferences.setNavEnumSetPref(navItemType, navItemType != null && navItemType == NavItemType.BROWSE && types == null ? Collections.<WordType> emptySet() : types, "word_list_favorites_word_type", "word_list_browse_word_type");

        reset();
    }

    public final void toggleRecentsSort() {

        Analytics.logEvent("filter", "type", "recents");

        NavItemType navItemType = getNavItemType();

        // The sort cycles none, DESC, then ASC or none, and ASC returns to none. With the previous
        // toggle at 0 s, a toggle at 4 s turns DESC into ASC, while one at 12 s turns it into
        // none.
        if (AppPreferences.getNavSortFilter(navItemType) == null) {
            AppPreferences.setSortFilter(navItemType, SortFilter.DESC);
        } else if (AppPreferences.getNavSortFilter(navItemType) == SortFilter.DESC) {
            // A second click within 10 seconds switches to ascending order,
            // a later one removes the sort order.
            if (System.currentTimeMillis() - AppPreferences.startTime > 10*1000) {
                AppPreferences.setSortFilter(navItemType, null);
            } else {
                AppPreferences.setSortFilter(navItemType, SortFilter.ASC);
            }
        } else if (AppPreferences.getNavSortFilter(navItemType) == SortFilter.ASC) {
            AppPreferences.setSortFilter(navItemType, null);
        }

        // Stamped after the check so the next toggle measures from this one; startTime is a static
        // field of AppPreferences, so toggles in any section count.
        AppPreferences.startTime = System.currentTimeMillis();

        reset();
    }

    public final Auxiliary getAuxiliary() {

        final NavItemType navItemType = getNavItemType();

        try {
            if (navItemType != null) {
                String s = null;

                if (navItemType == NavItemType.COLLECTIONS) {
                    s = PreferenceManager.getDefaultSharedPreferences(App.appContext)
                            .getString("word_list_favorites_auxiliary", null);
                }

                if (navItemType == NavItemType.BROWSE) {
                    s = PreferenceManager.getDefaultSharedPreferences(App.appContext)
                            .getString("word_list_browse_auxiliary", null);
                }

                // A stored empty string counts as no filter.
                if (s != null && !s.isEmpty()) {
                    return Auxiliary.valueOf(s);
                }
            }
        } catch (Exception e) {
            Log.e("d20", e.getMessage(), e);
        }

        return null;
    }

    public final Integer getCollection() {
        return AppPreferences.getNavCategoryId(getNavItemType());
    }

    public final Boolean getComposition() {
        return AppPreferences.getNavBooleanPref(getNavItemType(), "word_list_favorites_composition", "word_list_browse_composition");
    }

    public final int getCount() {
        return words.getValue() == null ? 0 :
                ((List) words.getValue()).size();
    }

    public final Set<Genus> getGenera() {
        return AppPreferences.getNavEnumSetPref(getNavItemType(), Genus.class, "word_list_favorites_genera", "word_list_browse_genera");
    }

    /**
     * Returns the position of the first word whose id equals id, scanning a copy of the posted
     * list; null when id is null, no list is posted or nothing matches.
     */
    public final Integer indexOf(URI id) {
        if (id == null) return null;

        List<Word> words = (List<Word>) this.words.getValue();
        if (words != null && !words.isEmpty()) {
            words = new ArrayList<>(words);

            for (int i=0, size=words.size(); i<size; i++) {
                Word w = words.get(i);

                if (w != null && Objects.equals(w.getId(), id)) return i;
            }
        }

        return null;
    }

    public final Boolean getIrregular() {
        return AppPreferences.getNavBooleanPref(getNavItemType(), "word_list_favorites_irregular", "word_list_browse_irregular");
    }

    public final HashSet<Integer> getLevels() {

        NavItemType navItemType = getNavItemType();

        if (navItemType != null) {
            try {

                Set<String> lvl = null;

                if (navItemType == NavItemType.COLLECTIONS) {
                    lvl = PreferenceManager.getDefaultSharedPreferences(App.appContext)
                            .getStringSet("word_list_favorites_levels", null);
                }

                if (navItemType == NavItemType.BROWSE) {
                    lvl = PreferenceManager.getDefaultSharedPreferences(App.appContext)
                            .getStringSet("word_list_browse_levels", null);
                }

                if (lvl != null && !lvl.isEmpty()) {
                    HashSet<Integer> levelSet = new HashSet<>(lvl.size());

                    for (String l : lvl) {
                        // Blank entries are skipped; an entry that is not a number makes parseInt
                        // throw, and the whole method then logs and returns null rather than a
                        // partial set.
                        if(l != null && !l.isEmpty()) {
                            levelSet.add(Integer.parseInt(l));
                        }
                    }

                    return levelSet;
                }
            } catch (Exception e) {
                Log.e("d20", e.getMessage(), e);
            }
        }

        return null;
    }

    public final Boolean getMandatory() {
        return AppPreferences.getNavBooleanPref(getNavItemType(), "word_list_favorites_mandatory", "word_list_browse_mandatory");
    }

    public final Set<Case> getCases() {
        return AppPreferences.getNavEnumSetPref(getNavItemType(), Case.class, "word_list_favorites_cases", "word_list_browse_object_cases");
    }

    public final SortFilter getSortFilter() {
        return AppPreferences.getNavSortFilter(getNavItemType());
    }

    public final Boolean getReflexive() {
        return AppPreferences.getNavBooleanPref(getNavItemType(), "word_list_favorites_reflexive", "word_list_browse_reflexive");
    }

    public final HashSet<SuccessFilter> getSuccess() {

        final NavItemType navItemType = getNavItemType();

        try {
            if (navItemType != null) {
                String s = null;

                if (navItemType == NavItemType.COLLECTIONS) {
                    s = PreferenceManager.getDefaultSharedPreferences(App.appContext)
                            .getString("word_list_favorites_success", null);
                }

                if (navItemType == NavItemType.BROWSE) {
                    s = PreferenceManager.getDefaultSharedPreferences(App.appContext)
                            .getString("word_list_browse_success", null);
                }

                // The stored string is the int mask in decimal, decoded by toSuccessFilters; a
                // value that does not parse is logged and read as no filter.
                if (s != null && !s.isEmpty()) {
                    return AppPreferences.toSuccessFilters(Integer.parseInt(s));
                }
            }
        } catch (Exception e) {
            Log.e("d20", e.getMessage(), e);
        }

        return null;
    }

    public final String getTheme() {

        final NavItemType navItemType = getNavItemType();

        if (navItemType == null)
            return null;

        try {
            String t = null;

            if (navItemType == NavItemType.COLLECTIONS) {
                t = PreferenceManager.getDefaultSharedPreferences(App.appContext)
                        .getString("word_list_favorites_theme", null);
            }

            if (navItemType == NavItemType.BROWSE) {
                t = PreferenceManager.getDefaultSharedPreferences(App.appContext)
                        .getString("word_list_browse_theme", null);
            }

            // No empty-string check is made here, because setThemeFilter removes the key instead
            // of storing an empty theme.
            return t;

        } catch (Exception e) {
            Log.e("d20", e.getMessage(), e);
        }

        return null;
    }

    public final Boolean getTransitive() {
        return AppPreferences.getNavBooleanPref(getNavItemType(), "word_list_favorites_transitive", "word_list_browse_transitive");
    }

    public final Set<WordType> getWordTypes() {
        return AppPreferences.getNavEnumSetPref(getNavItemType(), WordType.class, "word_list_favorites_word_type", "word_list_browse_word_type");
    }

    public final List<Word> getWords() {
        // A read-only view of the posted list, or an empty list when nothing is posted, so callers
        // cannot change the LiveData's list through it.
        return words.getValue() != null ? Collections.unmodifiableList((List<Word>) words.getValue()) : Collections.<Word> emptyList();
    }

    public final boolean hasMoreWords() {
        // Fewer raw words than offset can never yield more than offset distinct ids, so this check
        // skips the scan.
        if (allWords == null || allWords.size() <= offset) {
            return false;
        }

        HashSet<URI> loadedIds = new HashSet<>();
        // Counts distinct ids and answers true as soon as they exceed offset: with offset 15,
        // eighteen loaded words holding 16 distinct ids give true, while the same eighteen holding
        // 15 distinct ids give false.
        for (Word w : allWords) {
            loadedIds.add(w.getId());

            if (loadedIds.size() > offset) {
                return true;
            }
        }

        return false;
    }

    public final void loadMore(int chunk, Object token) {
        // Nothing is loaded unless allWords already holds distinct words beyond offset.
        if (hasMoreWords()) {
            Log.v("vl", "Start loading words " + getNavItemType() + " from " + offset + " plus " + chunk);
            loadWords(chunk, token);
        }
    }

    public final void loadWords(int chunk, Object token) {
        // The page starts at the offset in force before this call; the field is advanced by chunk
        // at the end, before any result arrives.
        int offset = this.offset;

        loadToken = token;

        loaded.setValue(false);

        Log.v("vl", "Start loading words " + getNavItemType() + " from database offset " + offset + " size " + chunk);
        Log.v("vl", "Start loading words " + getNavItemType() + " from remote offset " + offset + " size " + chunk);

        String q = (String) query.getValue();

        // Hashtags in the query narrow the result to ids found in the tag index under every tag:
        // the first tag's set is copied and each further tag's set is intersected into it. Tags a
        // → {x, y} and b → {y, z} leave {y}; an unknown tag leaves an empty set.
        final HashSet<String> queryPermutations = WordStore.extractHashtags(q);
        Collection<URI> wordIdsByQuery = null;
        if (!queryPermutations.isEmpty()) {
            Set<String> ids = null;
            for (String qp : queryPermutations) {
                if (ids == null) {
                    ids = (Set<String>) WordStore.getNoteTagIndex().get(qp);
                    ids = ids != null ? new HashSet<>(ids) : Collections.EMPTY_SET;
                } else {
                    Set<String> idGroup = (Set<String>) WordStore.getNoteTagIndex().get(qp);
                    idGroup = idGroup != null ? idGroup : Collections.EMPTY_SET;

                    ids.retainAll(idGroup);
                }
            }

            // Ids that are not valid URIs are dropped silently. A non-null but empty set here
            // empties the final intersection, whereas null means hashtags set no limit.
            wordIdsByQuery = new HashSet<>();
            for (String id : ids) {
                try {
                    wordIdsByQuery.add(new URI(id));
                } catch (URISyntaxException ignore) {}
            }
        }

        // With a recent sort set, this ordered list is the first argument to intersect, so its
        // order decides the order of the result; it is null when no sort is set.
        ArrayList<URI> wordIdsBySuccess = getSortFilter() != null ?
                                            getCollection() != null ? WordStore.getSortedRecentUris(getSortFilter(), getCollection()) :
                                            WordStore.getSortedRecentUris(getSortFilter(), null) : null;

        Collection<URI> wordIdsByCategory = getCollection() != null ? WordStore.getCategoryUris(getCollection()) : null;

        ArrayList<URI> ids = intersect(wordIdsBySuccess,
                                        getSuccess() != null ? WordScoreHelper.filterWordUris(getSuccess(), getCollection()) : null,
                                        wordIdsByCategory,
                                        wordIdsByQuery);

        // From here q holds the query without hashtags, and its whitespace-separated words become
        // a set of distinct search terms.
        q = WordStore.stripHashtags(q);

        String user_lang = AppPreferences.getTranslationLanguage();

        Collection<String> qc = null;
        // A query of only whitespace yields no terms, so no note search runs.
        if (q != null && !q.trim().isEmpty()) {
            qc = new HashSet<>(Arrays.asList(q.split("\\s")));
        }

        Collection<URI> noteIds = null;
        if (qc != null && !qc.isEmpty()) {
            Set<String> ids2 = new HashSet<>();
            for (String qli : qc) {

                // Build the note translation index on first use
                if (WordStore.noteTagCache == null) {
                    HashMap<String, Set<String>> noteTranslations = new HashMap<>();

                    // Scans every stored preference whose key starts with the note prefix, taking
                    // the rest of the key as the note id. Each match of languagePrefixPattern
                    // gives a lower-cased "language_translation" key, using the translation
                    // language when the match has no language, and the note id is added under that
                    // key after normalizeSearchText.
                    for (Map.Entry<String, ?> e: WordStore.prefs.getAll().entrySet()) {

                        if (e.getKey().startsWith("de.lorlevo.app.note_")) {
                            String noteId = e.getKey().substring("de.lorlevo.app.note_".length());
                            String noteHtml = e.getValue() == null ? null : e.getValue().toString();

                            HashSet<String> langTerms = new HashSet<>();
                            // Notes with no colon are skipped before the pattern runs.
                            if (noteHtml != null && !noteHtml.isEmpty() && noteHtml.indexOf(':') >= 0) {
                                Matcher m = WordStore.languagePrefixPattern.matcher(noteHtml);
                                while (m.find()) {
                                    String lang = m.group(1);
                                    if (lang == null || lang.trim().isEmpty()) {
                                        lang = AppPreferences.getTranslationLanguage();
                                    }
                                    String transl = m.group(2);

                                    if (transl != null && !transl.isEmpty()) {
                                        langTerms.add(lang.trim().toLowerCase() + "_" + transl.trim().toLowerCase());
                                    }
                                }
                            }

                            for (String term : langTerms) {
                                term = WordStore.normalizeSearchText(term, false);

                                if (!noteTranslations.containsKey(term)) {
                                    noteTranslations.put(term, new HashSet<String>());
                                }

                                noteTranslations.get(term).add(noteId);
                            }
                        }
                    }

                    // The index is built once and kept in WordStore, so notes saved after the
                    // first search are not in it until noteTagCache is set to null again.
                    WordStore.noteTagCache = noteTranslations;
                }

                // Each term is looked up under the user's translation language, lower-cased, plus
                // "_" plus the normalised term; with language "EN" and term "Haus" the key starts
                // with "en_". Hits of all terms are united, not intersected.
                Set<String> tids = (Set<String>) WordStore.noteTagCache.get(user_lang.toLowerCase() + "_" + WordStore.normalizeSearchText(qli, false));
                tids = tids != null ? tids : Collections.EMPTY_SET;

                ids2.addAll(tids);
            }

            noteIds = new HashSet<>();
            for (String id : ids2) {
                try {
                    noteIds.add(new URI(id));
                } catch (URISyntaxException ignore) {}
            }
        }

        // Note hits are limited to the hashtag matches when there are any; null when the note
        // search found nothing, so the requests then carry no note ids.
        ArrayList<URI> noteIds2 = noteIds != null && !noteIds.isEmpty() ? intersect(new ArrayList<>(noteIds), wordIdsByQuery) : null;

        // Both requests share page, filters and query and differ only in type; one WordLoadTask2
        // receives both with this call's token.
        LoadRequest req = new LoadRequest(this, ids, noteIds2, q, offset, chunk, 0);
        LoadRequest req2 = new LoadRequest(this, ids, noteIds2, q, offset, chunk, 1);

        // Advanced before the task runs, so a later loadWords starts after this page even while
        // its results are still pending.
        this.offset += chunk;

        new WordLoadTask2(this, req, req2, token, 0).execute();
    }

    public static void publishWords(WordListViewModel wordListViewModel, ArrayList<Word> newWords) {
        if (newWords != null && !newWords.isEmpty()) {
            // The list is copied, extended and swapped in under the view model's lock, so
            // publishes from different threads each keep their words and a list already handed out
            // is never changed.
            synchronized (wordListViewModel) {
                ArrayList<Word> all = new ArrayList<>(wordListViewModel.allWords);
                all.addAll(newWords);

                wordListViewModel.allWords = all;
            }

            // Keep the first word for each id, up to the current offset
            HashSet<URI> uniqueIds = new HashSet<>();
            ArrayList<Word> allUniqueWords = new ArrayList<>();
            for (Word w : wordListViewModel.allWords) {
                if (!uniqueIds.contains(w.getId())) {
                    uniqueIds.add(w.getId());
                    allUniqueWords.add(w);

                    // With offset 15 and thirty received words holding 20 distinct ids, the first
                    // 15 distinct words are posted and the rest stay in allWords for the next
                    // page.
                    if (uniqueIds.size() >= wordListViewModel.offset) {
                        break;
                    }
                }
            }

            // postValue hands the lists to the main thread later, so observers see words and
            // loaded after this call returns, not during it.
            wordListViewModel.words.postValue(allUniqueWords);
            wordListViewModel.loaded.postValue(true);
        } else {
            // With no new words the current list is posted again, wrapped read-only by getWords,
            // so observers still see loaded become true.
            wordListViewModel.words.postValue(wordListViewModel.getWords());
            wordListViewModel.loaded.postValue(true);
        }
    }

    public final void reset() {
        // A fresh token for this load; loadWords stores it in loadToken, so after reset loadToken
        // holds this object rather than the one created below.
        Object token = new Object();

        this.endReached = false;
        this.allWords = new ArrayList<>();
        // Paging restarts at zero and the shown list empties before the first page of 15 words is
        // requested.
        this.offset = 0;

        words.setValue(Collections.<Word> emptyList());
        loaded.setValue(false);

        loadToken = new Object();

        this.loadWords(15, token);
    }

    /**
     * Null inputs mean no limit and are skipped; the result keeps the order of the first non-null
     * input, drops duplicates, and is null only when every input is null. For a = [u3, u1, u2] and
     * c = {u1, u3} the result is [u3, u1]; an empty non-null input gives an empty list.
     */
    public static ArrayList<URI> intersect(ArrayList<URI> a, Collection<URI> ...cn) {
        Set<URI> urisIntersection = null;

        if (a != null) {
            urisIntersection = new LinkedHashSet<>(a);
        }

        for (Collection<URI> c : cn) {
            if (c != null) {
                if (urisIntersection == null) {
                    urisIntersection = new LinkedHashSet<>(c);
                } else {
                    urisIntersection.retainAll(c);
                }
            }
        }

        return urisIntersection != null ? new ArrayList<>(urisIntersection) : null;
    }

    /**
     * One page load: uris limits the result (null: no limit), wordTypes holds the ids looked up
     * first (note hits), searchText the query, offset and depth the page start and size, and type
     * the source (0 database, 1 remote). Its name hides the unrelated LoadRequest interface of
     * this package for the list classes.
     */
    public static final class LoadRequest {
        public final WordListViewModel viewModel;
        public final Collection<URI> uris;
        public final Collection<URI> wordTypes;
        public final String searchText;
        public final int offset;
        public final int depth;
        public final int type;

        public LoadRequest(WordListViewModel viewModel, Collection<URI> uris, Collection<URI> wordTypes, String searchText, int offset, int depth, int type) {
            this.viewModel = viewModel;
            this.uris = uris;
            this.wordTypes = wordTypes;
            this.searchText = searchText;
            this.offset = offset;
            this.depth = depth;
            this.type = type;
        }
    }
}
