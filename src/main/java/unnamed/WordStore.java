/*
 * Reads, caches, searches and labels dictionary words, and keeps per-word user data in
 * SharedPreferences. A word is looked up first in an LRU cache, then in the local database or a
 * remote JSON endpoint. It is then decorated with its note, favorite category, recent access time
 * and score. Search chains database row iterators over ids, translations and basic forms into one
 * merged iterator, removes duplicate word ids and pages the result. Review ordering ranks
 * collection words by stored review counts and access times. The static prefs and accentPattern
 * fields are not assigned in this class and must be set before the preference or normalisation
 * methods run. The note tag index and the search overview list are built lazily, and their save
 * methods reset them.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;
import android.util.LruCache;
import android.util.Pair;

import de.lorlevo.app.MainActivity;
import de.lorlevo.app.beans.Adjective;
import de.lorlevo.app.beans.AdjectiveForms;
import de.lorlevo.app.beans.Adverb;
import de.lorlevo.app.beans.Article;
import de.lorlevo.app.beans.ArticleForms;
import de.lorlevo.app.beans.Auxiliary;
import de.lorlevo.app.beans.Conjunction;
import de.lorlevo.app.beans.EmptyForms;
import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.Genus;
import de.lorlevo.app.beans.Noun;
import de.lorlevo.app.beans.NounClass;
import de.lorlevo.app.beans.NounForms;
import de.lorlevo.app.beans.Particle;
import de.lorlevo.app.beans.Preposition;
import de.lorlevo.app.beans.Pronoun;
import de.lorlevo.app.beans.PronounForms;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.SearchOverview;
import de.lorlevo.app.beans.SortFilter;
import de.lorlevo.app.beans.Verb;
import de.lorlevo.app.beans.VerbForms;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.tools.Internet;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class WordStore {

    /**
     * Matches a language prefix of exactly two ASCII letters or none, then a colon and word
     * characters; for "en:house" group 1 is "en" and group 2 is "house", and for ":house" group 1
     * is empty.
     */
    public static final Pattern languagePrefixPattern = Pattern.compile("([a-zA-Z]{2}|):(\\w*)");
    /**
     * Holds word copies keyed by word URI, at most 500 entries, because the default LruCache size
     * counts each entry as one. cacheWordCopy fills it, getWordCached and getWordOnline read it,
     * and adding a 501st entry drops the least recently used one.
     */
    public static final LruCache wordCache = new LruCache(500);
    /**
     * Group 1 is the run of \w characters after '#'. In Java's default mode \w covers only ASCII
     * letters, digits and underscore, so a tag stops at the first other character, and a lone '#'
     * yields an empty group.
     */
    public static final Pattern hashtagPattern = Pattern.compile("#(\\w*)");
    /**
     * Gson needs this captured generic type to rebuild the stored history as SearchOverview
     * objects; a plain List class token would not carry the element type.
     */
    public static final Type overviewListType = new TypeToken<List<SearchOverview>>() {}.getType();
    /**
     * Holds null until loadSearchOverviews parses the stored history; saveSearchOverviews resets
     * it to null so the next load re-reads the preference. Callers only ever receive copies of
     * this list.
     */
    public static transient ArrayList overviewCache = null;
    /**
     * Serialises the search overview history; the static block below sets it to keep Java field
     * names unchanged as JSON keys.
     */
    public static final Gson jsonParser;
    /**
     * Not assigned anywhere in this class; normalizeSearchText dereferences it whenever foldUmlaut
     * is false, so it must be set before that call.
     */
    public static Pattern accentPattern;

    /**
     * Maps each lowercase note hashtag to the set of word URI strings whose note contains it. It
     * stays null until getNoteTagIndex builds it and returns to null after every saveWordNote.
     */
    public static HashMap noteTagIndex;
    /**
     * Reset together with noteTagIndex in saveWordNote, so no value derived from old notes
     * survives a note change.
     */
    public static HashMap noteTagCache;
    /**
     * Backing store for notes, favorite categories, recent access times and the search history,
     * each kept under its own key prefix followed by the word URI. It must be assigned before any
     * of those methods run, since they dereference it directly.
     */
    public static SharedPreferences prefs;

    static {
        // IDENTITY naming writes each Java field name unchanged as its JSON key, so renaming a
        // SearchOverview field would stop old stored history entries from mapping onto it.
        GsonBuilder builder = new GsonBuilder();
        FieldNamingPolicy strategy = FieldNamingPolicy.IDENTITY;
        Objects.requireNonNull(strategy);
        builder.setFieldNamingPolicy(strategy);
        jsonParser = builder.create();
    }

    /**
     * Stamps the word with the current time, refreshes its cached copy and persists the time. It
     * then asks the collections and browse screens to move the word in their recent lists; a null
     * word does nothing.
     */
    public static void markWordRecent(Word word) {
        if (word == null) {
            return;
        }

        Log.v("fk3", "start add words as recent");
        // The time is set before cacheWordCopy so that the cached copy already carries the new
        // access time.
        word.setAccessTime(System.currentTimeMillis());
        cacheWordCopy(word);
        // The fallback to a fresh timestamp only matters if the word's setter did not keep the
        // value just given to it.
        saveRecentAccessTime(word.getId(), word.getAccessTime() == null ? System.currentTimeMillis() : word.getAccessTime());
        final URI keyUri = word.getId();
        final Long accessTime = word.getAccessTime();
        if (MainActivity.getActivity() != null) {
            MainActivity activity = MainActivity.getActivity();
            if (keyUri != null) {
                // Both fragments are found by their class name used as the tag, and either may be
                // null when that screen is not attached; they are handed to RecentListUpdater as
                // they are.
                CollectionsFragment collections = (CollectionsFragment) activity.getSupportFragmentManager().findFragmentByTag(CollectionsFragment.class.getName());
                BrowseFragment browse = (BrowseFragment) activity.getSupportFragmentManager().findFragmentByTag(BrowseFragment.class.getName());
                // The update is posted to the UI thread because it targets fragments, while this
                // method may run on any thread; it is skipped when no activity exists or the word
                // has no id.
                activity.runOnUiThread(new RecentListUpdater(collections, keyUri, accessTime, browse, 2));
            }
        }
        Log.v("fk3", "finished add words as recent");
    }

    /**
     * Builds the remote file name from the word key; for verb:gehen and "json" the result is
     * "gehen.json", and a null URI gives ".json".
     */
    public static String buildResourceName(URI wordUri, String ext) {
        return (wordUri == null ? "" : getWordKey(wordUri)) + ".".concat(ext);
    }

    /**
     * Returns the cached copy when present, otherwise a database load. A word newly read from the
     * database is copied into the cache. Either way the word is decorated with preference data
     * before it is returned.
     */
    public static Word getWordCached(URI wordUri) {
        Word word = (Word) wordCache.get(wordUri);
        // found records whether the cache hit, so that only a word freshly loaded from the
        // database is copied into the cache and a cached entry is not copied onto itself.
        boolean found = word != null;

        // not found in cache
        if (word == null) {
            // try to load from db
            if (WordDatabase.isDatabaseAvailable() && !AppPreferences.isNoDatabaseMode()) {
                // The database is consulted only when it is available and the no-database mode is
                // off; otherwise a cache miss returns null.
                word = loadWordFromDatabase(wordUri);
            }
        }

        // found in db
        if (!found && word != null) {
            // save word copy in cache
            cacheWordCopy(word);
        }

        // On a cache hit this decorates the cached instance itself, so its note, category, access
        // time and score are refreshed from preferences on every read.
        applyWordMetadata(wordUri, word);

        return word;
    }

    /**
     * Removes every hashtag with its following word characters and trims the ends; "Haus #a1
     * #wichtig" becomes "Haus", while spaces inside the text remain, so "a #x b" becomes "a  b".
     */
    public static String stripHashtags(String text) {
        if (text == null || text.isEmpty() || text.indexOf('#') < 0) {
            return text;
        }
        return hashtagPattern.matcher(text).replaceAll("").trim();
    }

    /**
     * Refetches from the remote service when nothing is cached or the cached word did not come
     * from there (source 3) and the Internet status check permits it. A remote word that was not
     * already cached is copied into the cache, and then preference data is applied.
     */
    public static Word getWordOnline(URI wordUri) {
        Word word = (Word) wordCache.get(wordUri);
        boolean found = word != null;

        // not found in cache or not loaded from the internet
        if ((word == null || word.getSource() != 3)
                && Internet.isNoneStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF)) {
            // fetch from remote
            word = loadWordFromRemote(wordUri);
        }

        // not found in cache
        if (!found && word != null) {
            // save word copy in cache
            cacheWordCopy(word);
        }

        applyWordMetadata(wordUri, word);

        return word;
    }

    /**
     * Copies the per-word user data from preferences onto the word: access time (install time if
     * none is stored), favorite category, note and score. The URI must be non-null whenever the
     * word is.
     */
    public static void applyWordMetadata(URI uri, Word word) {
        if (word != null) {
            long recentAccessTime = getRecentAccessTime(uri.toString());

            word.setAccessTime(recentAccessTime);
            word.setCollections(getCategoryOf(uri));
            word.setNote(getNote(uri));
            word.setScore(WordScoreHelper.getWordScore(uri));
        }
    }

    /**
     * Builds the tag index lazily by scanning every preference whose key starts with the note
     * prefix. The rest of the key is used as the word URI string, and each hashtag in the note
     * maps to that string. A note "#Verb #b1" stored for verb:gehen adds "verb:gehen" under both
     * "verb" and "b1".
     */
    public static HashMap getNoteTagIndex() {
        if (noteTagIndex == null) {
            HashMap<String, Set<String>> index = new HashMap<>();
            for (Map.Entry entry : prefs.getAll().entrySet()) {
                if (!((String) entry.getKey()).startsWith("de.lorlevo.app.note_")) continue;
                String uriKey = ((String) entry.getKey()).substring("de.lorlevo.app.note_".length());
                // Preference values are read through toString, so a non-string value under a note
                // key is still scanned for hashtags.
                HashSet<String> tags = extractHashtags(entry.getValue() == null ? null : entry.getValue().toString());
                Iterator<String> iterator = tags.iterator();
                while (iterator.hasNext()) {
                    String tag = iterator.next();
                    if (!index.containsKey(tag)) {
                        index.put(tag, new HashSet<>());
                    }
                    index.get(tag).add(uriKey);
                }
            }
            // The field is assigned only after the whole map is built, so a partially filled index
            // is never visible through the field.
            noteTagIndex = index;
        }
        return noteTagIndex;
    }

    /**
     * Returns every indexed tag sorted alphabetically with '#' put back in front, e.g. tags
     * {"verb", "b1"} give ["#b1", "#verb"].
     */
    public static ArrayList getNoteTags() {
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> tags = new ArrayList<>(getNoteTagIndex().keySet());
        Collections.sort(tags);
        for (String tag : tags) {
            result.add("#" + tag);
        }
        return result;
    }

    /**
     * Stores the note under the note prefix plus the URI string; a null or whitespace-only note
     * removes the key instead of storing an empty value.
     */
    public static void saveWordNote(URI wordUri, String note) {
        SharedPreferences.Editor preferences = prefs.edit();
        if (note != null && !note.trim().isEmpty()) {
            preferences.putString("de.lorlevo.app.note_" + wordUri.toString(), note);
        } else {
            preferences.remove("de.lorlevo.app.note_" + wordUri.toString());
        }
        preferences.apply();

        // Both caches are dropped after the edit so the next getNoteTagIndex call rebuilds the
        // index from the updated preferences.
        noteTagIndex = null;
        noteTagCache = null;
    }

    /**
     * Maps the auxiliary to the third-person form shown in labels; null or any other value gives
     * an empty string.
     */
    public static String getAuxiliaryLabel(Auxiliary auxiliary) {
        if (auxiliary == Auxiliary.HABEN) {
            return "hat";
        }
        if (auxiliary == Auxiliary.SEIN) {
            return "ist";
        }
        return "";
    }

    /**
     * Returns the definite article with a comma placed for reading direction: ", die" after the
     * word for left-to-right languages and "die, " before it for right-to-left; null or other
     * values give "".
     */
    public static String getGenderArticle(Genus genus) {
        if (genus == Genus.FEMININ) {
            if (AppPreferences.isAppLanguageRightToLeft()) {
                return "die, ";
            }
            return ", die";
        }
        if (genus == Genus.MASKULIN) {
            if (AppPreferences.isAppLanguageRightToLeft()) {
                return "der, ";
            }
            return ", der";
        }
        if (genus == Genus.NEUTRAL) {
            if (AppPreferences.isAppLanguageRightToLeft()) {
                return "das, ";
            }
            return ", das";
        }
        return "";
    }

    // article derived from the gender marker in a noun id
    public static String getUriGenderArticle(URI wordUri) {
        if (getWordType(wordUri) == WordType.NOUN) {
            String wordKey = getWordKey(wordUri);
            // Markers are tested in the order _fem, _mask, _neut, so a key containing more than
            // one takes the first; substantiv:Katze_fem yields ", die", and non-noun URIs or keys
            // without a marker yield "".
            if (wordKey.contains("_fem")) {
                return getGenderArticle(Genus.FEMININ);
            }
            if (wordKey.contains("_mask")) {
                return getGenderArticle(Genus.MASKULIN);
            }
            if (wordKey.contains("_neut")) {
                return getGenderArticle(Genus.NEUTRAL);
            }
        }
        return "";
    }

    /**
     * Maps each noun class to its two-part ending label; several constants share a label (SK, SF
     * and SX all give "-s, -"), and null or an unlisted value gives "".
     */
    public static String getNounClassLabel(NounClass nounClass) {
        if (nounClass == NounClass.SK) {
            return "-s, -";
        }
        if (nounClass == NounClass.KK) {
            return "-, -";
        }
        if (nounClass == NounClass.KE) {
            return "-, -e";
        }
        if (nounClass == NounClass.SE) {
            return "-s, -e";
        }
        if (nounClass == NounClass.KN) {
            return "-, -en";
        }
        if (nounClass == NounClass.NN) {
            return "-en, -en";
        }
        if (nounClass == NounClass.SN) {
            return "-s, -en";
        }
        if (nounClass == NounClass.SR) {
            return "-s, -er";
        }
        if (nounClass == NounClass.KS) {
            return "-, -s";
        }
        if (nounClass == NounClass.SS) {
            return "-s, -s";
        }
        if (nounClass == NounClass.KR) {
            return "-, -er";
        }
        if (nounClass == NounClass.NK) {
            return "-en, -";
        }
        if (nounClass == NounClass.SEU) {
            return "-s,\u00A8-e";
        }
        if (nounClass == NounClass.SRU) {
            return "-s,\u00A8-er";
        }
        if (nounClass == NounClass.SKU) {
            return "-s,\u00A8-";
        }
        if (nounClass == NounClass.KEU) {
            return "-,\u00A8-e";
        }
        if (nounClass == NounClass.KKU) {
            return "-,\u00A8-";
        }
        if (nounClass == NounClass.KRU) {
            return "-,\u00A8-er";
        }
        if (nounClass == NounClass.KNU) {
            return "-,\u00A8-en";
        }
        if (nounClass == NounClass.SF) {
            return "-s, -";
        }
        if (nounClass == NounClass.KF) {
            return "-, -";
        }
        if (nounClass == NounClass.NE) {
            return "-en, -e";
        }
        if (nounClass == NounClass.NF) {
            return "-en, -";
        }
        if (nounClass == NounClass.KX) {
            return "-, -";
        }
        if (nounClass == NounClass.SX) {
            return "-s, -";
        }
        if (nounClass == NounClass.XF) {
            return "-, -";
        }
        if (nounClass == NounClass.XK) {
            return "-, -";
        }
        if (nounClass == NounClass.XR) {
            return "-, -er";
        }
        if (nounClass == NounClass.XN) {
            return "-, -en";
        }
        if (nounClass == NounClass.XS) {
            return "-, -s";
        }
        if (nounClass == NounClass.NSN) {
            return "-ns, -en";
        }
        if (nounClass == NounClass.NSK) {
            return "-ns, -";
        }
        return "";
    }

    /**
     * Returns the German scheme names that getWordType accepts, so a URI built with this key maps
     * back to the same type; any other type is logged and yields null.
     */
    public static String getTypeKey(WordType type) {
        if (type == WordType.VERB) {
            return "verb";
        }
        if (type == WordType.NOUN) {
            return "substantiv";
        }
        if (type == WordType.ADJECTIVE) {
            return "adjektiv";
        }
        if (type == WordType.ARTICLE) {
            return "artikel";
        }
        if (type == WordType.PRONOUN) {
            return "pronomen";
        }
        if (type == WordType.ADVERB) {
            return "adverb";
        }
        if (type == WordType.PREPOSITION) {
            return "praeposition";
        }
        if (type == WordType.CONJUNCTION) {
            return "konjunktion";
        }
        if (type == WordType.PARTICLE) {
            return "partikel";
        }
        Log.w("fk3", "unknown word type: " + type);
        return null;
    }

    /**
     * Only the five inflecting types have a Forms class; any other type, including a URI that
     * gives no type, throws IllegalArgumentException with the URI text as the message.
     */
    public static Class getFormsClass(URI wordUri) {
        if (WordStore.getWordType(wordUri) == WordType.VERB) {
            return VerbForms.class;
        } else if (WordStore.getWordType(wordUri) == WordType.NOUN) {
            return NounForms.class;
        } else if (WordStore.getWordType(wordUri) == WordType.ADJECTIVE) {
            return AdjectiveForms.class;
        } else if (WordStore.getWordType(wordUri) == WordType.ARTICLE) {
            return ArticleForms.class;
        } else if (WordStore.getWordType(wordUri) == WordType.PRONOUN) {
            return PronounForms.class;
        } else {
            throw new IllegalArgumentException(wordUri.toString());
        }
    }

    /**
     * Names the numeric source codes written elsewhere here: 3 by the remote loaders and 2 by
     * loadStoredForms; null and any other value read "nothing".
     */
    public static String getSourceName(Integer source) {
        if (source == null) {
            return "nothing";
        }
        if (source == 3) {
            return "Internet";
        }
        if (source == 2) {
            return "Database";
        }
        return "nothing";
    }

    /**
     * Joins the auxiliary or plural note, the noun article and the reflexive marker, reversing
     * their order for right-to-left app languages. A left-to-right noun with an ambiguous plural
     * gives e.g. " <Häuser>, das".
     */
    public static String formatWordTitle(Context context, Word word) {
        if (AppPreferences.isAppLanguageRightToLeft()) {
            return WordStore.getReflexiveSuffix(word) +
                    (word.getType() == WordType.NOUN ? WordStore.getGenderArticle(((Noun) word).getGenus()) : "") +
                    WordStore.getAuxiliaryNote(context, word);
        } else {
            return WordStore.getAuxiliaryNote(context, word) +
                    (word.getType() == WordType.NOUN ? WordStore.getGenderArticle(((Noun) word).getGenus()) : "") +
                    WordStore.getReflexiveSuffix(word);
        }
    }

    /**
     * Levels 11, 12, 21, 22, 31 and 32 each pick their own string resource; null or any other
     * number falls back to the level-32 string followed by "+".
     */
    public static String getLevelLabel(Context context, Integer level) {
        if (level != null && level == 11) {
            return context.getString(2131886482);
        }
        if (level != null && level == 12) {
            return context.getString(2131886483);
        }
        if (level != null && level == 21) {
            return context.getString(2131886484);
        }
        if (level != null && level == 22) {
            return context.getString(2131886485);
        }
        if (level != null && level == 31) {
            return context.getString(2131886486);
        }
        if (level != null && level == 32) {
            return context.getString(2131886487);
        }
        return context.getString(2131886487) + "+";
    }

    /**
     * Returns the next due time after the last access. One review gives 1 day, two give 6 days,
     * and more grow by a factor of 2.5 per review. With no reviews or no access time it returns 0,
     * which sorts first.
     */
    public static long getNextReviewTime(URI wordUri, HashMap reviewCount, HashMap recentAccessTimes) {
        Integer reviews = (Integer) reviewCount.get(wordUri);
        Long accessTime = (Long) recentAccessTimes.get(wordUri);
        if (reviews != null && reviews > 0 && accessTime != null) {
            double distance;

            if (reviews == 1) {
                distance = 1;
            } else if (reviews == 2) {
                distance = 6;
            } else {
                // For 3 reviews this is 6 × 2.5 = 15 days, and for 4 it is 6 × 6.25 = 37.5 days.
                distance = 6 * Math.pow(2.5, reviews - 2);
            }

            // 8.64E07 is milliseconds per day; 15 days adds 1,296,000,000 ms, and the cast to long
            // drops any fractional millisecond.
            return accessTime + (long) (distance * 8.64E07);
        }

        return 0;
    }

    /**
     * Schedules linearly, six hours per recorded review after the last access: 2 reviews add
     * 43,200,000 ms. A word with no reviews or no access time returns 0.
     */
    public static long getNextLearnTime(URI wordUri, HashMap reviewCount, HashMap recentAccessTimes) {
        Integer reviews = (Integer) reviewCount.get(wordUri);
        Long accessTime = (Long) recentAccessTimes.get(wordUri);
        if (reviews != null && reviews > 0 && accessTime != null) {
            // six hours per review
            return accessTime + 21600000L * reviews;
        }

        return 0;
    }

    /**
     * Parses each array separately, so a marker cannot span two arrays. The union is returned
     * sorted in a synchronized view of the TreeSet.
     */
    public static SortedSet collectSortedKeys(String[]... keys) {
        TreeSet<String> result = new TreeSet<String>();
        for (String[] key : keys) {
            result.addAll(parseCategoryKeys(key));
        }
        return Collections.synchronizedSortedSet(result);
    }

    // collects the category markers (<k>...</k>) found in the given texts
    public static TreeSet parseCategoryKeys(String... value) {
        TreeSet<String> result = new TreeSet<String>();
        if (value != null) {
            // The strings are concatenated without separators and null entries are skipped.
            // "a<k>3</k>" plus "<k>+</k>" gives {"+", "3"}; only 3 to 9 and + are recognised, and
            // a null array returns an empty set.
            StringBuilder text = new StringBuilder();

            for (String v : value) {
                if (v != null) {
                    text.append(v);
                }
            }

            String t = text.toString();
            // The cheap "<k>" check skips all eight marker searches for text without any marker.
            if (t.contains("<k>")) {
                if (t.contains("<k>3</k>")) {
                    result.add("3");
                }
                if (t.contains("<k>4</k>")) {
                    result.add("4");
                }
                if (t.contains("<k>5</k>")) {
                    result.add("5");
                }
                if (t.contains("<k>6</k>")) {
                    result.add("6");
                }
                if (t.contains("<k>7</k>")) {
                    result.add("7");
                }
                if (t.contains("<k>8</k>")) {
                    result.add("8");
                }
                if (t.contains("<k>9</k>")) {
                    result.add("9");
                }
                if (t.contains("<k>+</k>")) {
                    result.add("+");
                }
            }
        }
        return result;
    }

    // appends a form to the builder, marking forms in parentheses or brackets
    public static void appendForm(StringBuilder builder, String form, String alternative, String separator) {
        if (form != null) {
            String text = form.trim();
            if (!text.isEmpty()) {
                // Parentheses are tested first and brackets only when there are no parentheses, so
                // exactly one wrapper is stripped; "(des Hauses)" becomes "des Hauses" before it
                // is appended.
                boolean inParentheses = WordDisplayUtils.isWrappedInBalancedPair(text, '(', ')');
                boolean inBrackets = !inParentheses && WordDisplayUtils.isWrappedInBalancedPair(text, '[', ']');
                if (inBrackets || inParentheses) {
                    text = text.substring(1, text.length() - 1);
                }
                // The separator and a blank come before every form except the first; with
                // separator "," a second form "(x)" is appended as ", <g>x</g>".
                if (builder.length() > 0) {
                    builder.append(separator);
                    builder.append(" ");
                }
                if (inParentheses) {
                    builder.append("<g>").append(text).append("</g>");
                    return;
                }
                if (!inBrackets) {
                    builder.append(text);
                    return;
                }
                // A bracketed form is written, followed by the "+" marker group, only when
                // alternative is non-empty; otherwise nothing beyond the separator is written for
                // it.
                if (alternative != null && !alternative.isEmpty()) {
                    builder.append("<g>").append(text).append("</g><g><k>+</k></g>");
                }
            }
        }
    }

    // Loads a word from the database if available.
    public static Word loadWordFromDatabase(URI wordUri) {
        // return data
        Word word = null;

        // Queries the single id and reads at most one word; try-with-resources closes the row
        // iterator even if reading throws, and a missing row leaves the result null.
        try (DbRowIterator entries = new DbRowIterator(new IdsQuery(Collections.singleton(wordUri), null, null, null, null, null, null, null, null, null, null, null, 1, 1), new HashSet(), 1, 1)) {
            PagedDataIterator result = new PagedDataIterator(entries, 0, 1, 1);
            if (result.hasNext()) {
                word = (Word) result.next();
            }
        }

        return word;
    }

    // Loads a word from the internet.
    public static Word loadWordFromRemote(URI wordUri) {
        Log.v("fk3", "start load word from remote " + wordUri);
        String json = null;

        // When the offline setting or the no-internet status holds, no request is made and lines
        // stays null, which leads to the null return below. Otherwise the path appended to the
        // base is word/ + type folder + resource name, e.g. word/verbs/gehen.json.
        final List<String> lines = Internet.isAnyStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF) ? null : Internet.fetchLines(
                "GET",
                "https://www.wordforms.example/app/".concat("word/" + getUriFolder(wordUri) + buildResourceName(wordUri, "json")),
                null,
                null,
                AppPreferences.getTranslationLocales()
        );

        if (lines != null) {
            StringBuilder text = new StringBuilder();
            // Lines are joined with no separator, so line breaks inside the JSON are dropped; this
            // is harmless for JSON whitespace.
            for (String line : lines) {
                text.append(line);
            }
            json = text.toString();
        }

        // remote connection was established
        if (json != null) {
            try {
                // A fresh default Gson is used here instead of jsonParser; Gson's default naming
                // also keeps field names as they are.
                Gson jsonParser = new Gson();
                // The target class comes from the URI scheme, so a verb URI is parsed as Verb and
                // a noun URI as Noun.
                Class jsonContentType = getWordClass(wordUri);
                // response
                Word word = (Word) jsonParser.fromJson(json, TypeToken.get(jsonContentType));

                if (word != null) {
                    // save source
                    word.setSource(3);
                    Log.v("fk3", "finished load word from remote " + wordUri);
                    return word;
                }
            } catch (Exception err) {
                Log.e("fk3", err.getMessage(), err);
                CrashReporter.getInstance().recordException(err);
            }
        }

        Log.v("fk3", "not found load word from remote " + wordUri);
        return null;
    }

    /**
     * Maps the URI scheme to the concrete Word class used for JSON parsing; a URI without a
     * recognised type defaults to Verb.class.
     */
    public static Class getWordClass(URI wordUri) {
        WordType type = WordStore.getWordType(wordUri);
        if (type == WordType.VERB || type == null) {
            return Verb.class;
        } else if (type == WordType.NOUN) {
            return Noun.class;
        } else if (type == WordType.ADJECTIVE) {
            return Adjective.class;
        } else if (type == WordType.ARTICLE) {
            return Article.class;
        } else if (type == WordType.PRONOUN) {
            return Pronoun.class;
        } else if (type == WordType.ADVERB) {
            return Adverb.class;
        } else if (type == WordType.PREPOSITION) {
            return Preposition.class;
        } else if (type == WordType.CONJUNCTION) {
            return Conjunction.class;
        } else if (type == WordType.PARTICLE) {
            return Particle.class;
        } else {
            Log.w("fk3", "unknown word type: " + type.name());
        }
        return null;
    }

    /**
     * Converts umlauts, sharp s and blanks to the markup used in word ids, e.g. ä => a3
     */
    public static String encodeUmlauts(String text) {
        StringBuilder builder = new StringBuilder();
        // Characters are converted one by one, so "Tür groß" becomes "Tu3r_gros5"; decodeUmlauts
        // reverses this, except that tabs and blanks both come back as blanks.
        for (char c : text.toCharArray()) {
            switch (c) {
                case ' ':
                case '\t':
                    builder.append('_');
                    break;
                case 'ä':
                    builder.append("a3");
                    break;
                case 'ö':
                    builder.append("o3");
                    break;
                case 'ü':
                    builder.append("u3");
                    break;
                case 'Ä':
                    builder.append("A3");
                    break;
                case 'Ö':
                    builder.append("O3");
                    break;
                case 'Ü':
                    builder.append("U3");
                    break;
                case 'ß':
                    builder.append("s5");
                    break;
                default:
                    builder.append(c);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Converts the markup used in word ids back to umlauts and sharp s, e.g. a3 => ä,
     * drops parentheses and turns separators into single blanks.
     */
    public static String decodeUmlauts(String text) {
        StringBuilder builder = new StringBuilder();
        // The text is read from the end so that each marker ('3', '5' or ':') is seen before the
        // letter it modifies. Consuming that letter is a single index--, and the builder is
        // reversed at the end. "Ma3dchen" reads n,e,h,c,d, then '3' after 'a' gives 'ä', then M,
        // so the result is "Mädchen".
        for (int index = text.length() - 1; index >= 0; index--) {
            char ch = text.charAt(index);
            switch (ch) {
                case '+':
                case '_':
                case '\t':
                case ' ':
                    char previous = 0;
                    if (index > 0) {
                        previous = text.charAt(index - 1);
                    }
                    // Only the leftmost separator of a run adds a blank, because every other one
                    // has a separator before it; "Haus__Tür" gives "Haus Tür", and a separator at
                    // index 0 adds a blank that the final trim removes.
                    if (index == 0 || (previous != '+' && previous != '_' && previous != '\t' && previous != ' ')) {
                        builder.append(' ');
                    }
                    break;
                case ':': // fall through
                case '3': // fall through
                case '5':
                    char accent = 0;
                    if (index > 0) {
                        accent = text.charAt(index - 1);
                    }
                    // ':' marks any of the seven letters, '3' only the vowels and '5' only s, so
                    // "s5" gives 'ß' while "a5" and "B3" stay unchanged.
                    if (accent == 'A' && (ch == ':' || ch == '3')) {
                        builder.append('Ä');
                        index--;
                    } else if (accent == 'O' && (ch == ':' || ch == '3')) {
                        builder.append('Ö');
                        index--;
                    } else if (accent == 'U' && (ch == ':' || ch == '3')) {
                        builder.append('Ü');
                        index--;
                    } else if (accent == 'a' && (ch == ':' || ch == '3')) {
                        builder.append('ä');
                        index--;
                    } else if (accent == 'o' && (ch == ':' || ch == '3')) {
                        builder.append('ö');
                        index--;
                    } else if (accent == 'u' && (ch == ':' || ch == '3')) {
                        builder.append('ü');
                        index--;
                    } else if (accent == 's' && (ch == ':' || ch == '5')) {
                        builder.append('ß');
                        index--;
                    } else {
                        builder.append(ch);
                    }
                    break;
                // Parentheses are dropped entirely, so "gehen_(sich)" decodes to "gehen sich".
                case '(': // fall through
                case ')':
                    break;
                default:
                    builder.append(ch);
                    break;
            }
        }
        String result = builder.reverse().toString().trim();
        return result;
    }

    /**
     * Reads the type from the URI scheme, accepting the German or English name in any case;
     * "Substantiv:Haus" and "noun:Haus" both give NOUN. A missing scheme gives null, and an
     * unknown one is logged and gives null.
     */
    public static WordType getWordType(URI wordUri) {
        if (wordUri == null || wordUri.getScheme() == null) {
            return null;
        }

        String uriScheme = wordUri.getScheme();
        if (uriScheme == null
                || "verb".equalsIgnoreCase(uriScheme)
                || "verb".equalsIgnoreCase(uriScheme)
        ) {
            return WordType.VERB;
        } else if ("substantiv".equalsIgnoreCase(uriScheme)
                || "noun".equalsIgnoreCase(uriScheme)
        ) {
            return WordType.NOUN;
        } else if ("adjektiv".equalsIgnoreCase(uriScheme)
                || "adjective".equalsIgnoreCase(uriScheme)
        ) {
            return WordType.ADJECTIVE;
        } else if ("artikel".equalsIgnoreCase(uriScheme)
                || "article".equalsIgnoreCase(uriScheme)
        ) {
            return WordType.ARTICLE;
        } else if ("pronomen".equalsIgnoreCase(uriScheme)
                || "pronoun".equalsIgnoreCase(uriScheme)
        ) {
            return WordType.PRONOUN;
        } else if ("adverb".equalsIgnoreCase(uriScheme)
                || "adverb".equalsIgnoreCase(uriScheme)
        ) {
            return WordType.ADVERB;
        } else if ("praeposition".equalsIgnoreCase(uriScheme)
                || "preposition".equalsIgnoreCase(uriScheme)
        ) {
            return WordType.PREPOSITION;
        } else if ("konjunktion".equalsIgnoreCase(uriScheme)
                || "conjunction".equalsIgnoreCase(uriScheme)
        ) {
            return WordType.CONJUNCTION;
        } else if ("partikel".equalsIgnoreCase(uriScheme)
                || "particle".equalsIgnoreCase(uriScheme)
        ) {
            return WordType.PARTICLE;
        } else {
            Log.w("fk3", "unknown word type: " + uriScheme);
        }

        return null;
    }

    /**
     * Returns the folder segment with a trailing slash for each of the nine types; null or any
     * other value logs a warning and returns null.
     */
    public static String getTypeFolder(WordType type) {
        if (type == WordType.VERB) {
            return "verbs/";
        } else if (type == WordType.NOUN) {
            return "nouns/";
        } else if (type == WordType.ADJECTIVE) {
            return "adjectives/";
        } else if (type == WordType.ARTICLE) {
            return "articles/";
        } else if (type == WordType.PRONOUN) {
            return "pronouns/";
        } else if (type == WordType.ADVERB) {
            return "adverbs/";
        } else if (type == WordType.PREPOSITION) {
            return "prepositions/";
        } else if (type == WordType.CONJUNCTION) {
            return "conjunctions/";
        } else if (type == WordType.PARTICLE) {
            return "particles/";
        } else {
            Log.w("fk3", "unknown word type: " + type);
        }

        return null;
    }

    /**
     * Returns null for a URI without a recognised scheme, since getTypeFolder does so for a null
     * type.
     */
    public static String getUriFolder(URI wordUri) {
        return getTypeFolder(getWordType(wordUri));
    }

    // concatenates the folders of the given types, or of all types if none are given and allByDefault is set
    public static String buildTypeFolders(Collection types, boolean allByDefault) {
        // A null types collection falls back to all nine types or to none, depending on
        // allByDefault; [VERB, NOUN] gives "verbs/nouns/".
        Collection defaultTypes = allByDefault
                ? Arrays.asList(new WordType[]{WordType.VERB, WordType.NOUN, WordType.ADJECTIVE, WordType.ARTICLE,
                WordType.PRONOUN, WordType.ADVERB, WordType.PREPOSITION, WordType.CONJUNCTION, WordType.PARTICLE})
                : Collections.EMPTY_LIST;
        StringBuilder builder = new StringBuilder();
        for (Iterator iterator = (types == null ? defaultTypes : types).iterator(); iterator.hasNext(); ) {
            WordType type = (WordType) iterator.next();
            builder.append(getTypeFolder(type));
        }
        return builder.toString();
    }

    /**
     * Two URIs match only if type, scheme-specific part and key all agree. verb:gehen#gehen_ist
     * and verb:gehen#gehen_hat share type and "gehen" but differ in key, so they do not match.
     */
    public static boolean isSameWord(URI word1, URI word2) {
        if (getWordType(word1) != getWordType(word2)) {
            return false;
        }

        if (!word1.getSchemeSpecificPart().equals(word2.getSchemeSpecificPart())) {
            return false;
        }

        if (!getWordKey(word1).equals(getWordKey(word2))) {
            return false;
        }

        return true;
    }

    /**
     * The fragment wins when present: verb:gehen#gehen_ist gives "gehen_ist", and verb:gehen gives
     * "gehen".
     */
    public static String getWordKey(URI wordUri) {
        if (wordUri.getFragment() != null) {
            return wordUri.getFragment();
        } else {
            return wordUri.getSchemeSpecificPart();
        }
    }

    /**
     * Compares only text and language, null-tolerant through Objects.equals; overview1 is
     * dereferenced only when overview2 is non-null, and a null overview2 always gives false.
     */
    public static boolean isSameSearch(SearchOverview overview1, SearchOverview overview2) {
        if (overview2 != null) {
            if (Objects.equals(overview2.getText(), overview1.getText())
                    && Objects.equals(overview2.getLanguage(), overview1.getLanguage())) {
                return true;
            }
        }
        return false;
    }

    // more than one id of the word passes the variant filter of its type
    public static boolean hasMultipleVariants(Word word) {
        // The stream API needs API level 24, so on older devices and for words with fewer than two
        // ids this always returns false.
        if (Build.VERSION.SDK_INT >= 24 && word.getIds().size() >= 2) {
            if (word.getType() == WordType.VERB) {
                return word.getIds().stream().filter(id -> getWordType(id) == WordType.VERB).count() >= 2L;
            }
            if (word.getType() == WordType.NOUN) {
                return word.getIds().stream().filter(id -> getWordType(id) == WordType.NOUN).count() >= 2L;
            }
            // Article and pronoun ids are counted together, so one article id plus one pronoun id
            // already count as two variants.
            if ((word.getType() == WordType.ARTICLE || word.getType() == WordType.PRONOUN
                    || word.getType() == WordType.CONOUN)
                    && word.getIds().stream().filter(id -> getWordType(id) == WordType.ARTICLE || getWordType(id) == WordType.PRONOUN).count() >= 2L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the stored forms rows of the word ordered by position and feeds each row into a Forms
     * object of the word's type. A failed query returns null. When the database is unavailable, an
     * empty Forms object with source 2 is returned.
     */
    public static Forms loadStoredForms(URI wordUri) {
        Forms forms = null;
        Cursor dbForms = null;

        if (WordDatabase.isDatabaseAvailable()) {
            // The row id is concatenated into the SQL text, and ordering by position makes the
            // addForms calls follow the stored slot order.
            String sql = "select position, form1, form2, form3, form4, form5, form6 from forms where word_rowid = " + WordDatabase.getWordRowId(wordUri) + " order by position";

            try {
                dbForms = WordDatabase.executeQuery(sql);
            } catch (Exception err) {
                Log.e("od0", err.getMessage(), err);
                ErrorReporter.report(sql, err);
                return null;
            }
        }

        // lookup in db
        forms = WordStore.createEmptyForms(WordStore.getWordType(wordUri));
        forms.setSource(2);

        WordType type = WordStore.getWordType(wordUri);
        if (dbForms != null) {
            if (dbForms.moveToFirst()) {
                do {
                    int index = dbForms.getInt(0);
                    if (type == WordType.VERB) {
                        // Verb rows have three layouts: position 5 uses four columns, position 6
                        // uses two, and every other position uses all six.
                        if (index == 5) {
                            forms.addForms(new String[]{dbForms.getString(1), dbForms.getString(2), dbForms.getString(3), dbForms.getString(4)});
                        } else if (index == 6) {
                            forms.addForms(new String[]{dbForms.getString(1), dbForms.getString(2)});
                        } else {
                            forms.addForms(new String[]{dbForms.getString(1), dbForms.getString(2), dbForms.getString(3), dbForms.getString(4), dbForms.getString(5), dbForms.getString(6)});
                        }
                    }
                    if (type == WordType.NOUN
                            || type == WordType.ADJECTIVE
                            || type == WordType.ARTICLE
                            || type == WordType.PRONOUN) {
                        String[] param = new String[]{dbForms.getString(1), dbForms.getString(2), dbForms.getString(3), dbForms.getString(4)};
                        // A row whose four columns are all null still adds one null entry, so the
                        // positions of later rows are not shifted.
                        if (param[0] == null && param[1] == null && param[2] == null && param[3] == null) {
                            forms.addForms(null);
                        } else {
                            forms.addForms(param);
                        }
                    }
                } while (dbForms.moveToNext());
            }

            // The cursor is closed after all rows are read; rows for types other than the five
            // handled above are read but ignored.
            dbForms.close();
        }

        return forms;
    }

    /**
     * Downloads and parses the forms of a word. Each received line is a JSON string array added in
     * order to a new Forms object, which is stamped with source 3 and the current time. Offline
     * mode or any failure returns null.
     */
    public static Forms loadRemoteForms(URI wordUri) {
        Log.v("fk3", "start load forms from remote " + wordUri);

        LinkedList jsonData = WordStore.fetchRemoteForms(wordUri);

        if (jsonData != null) {
            try {
                // parse received data
                Forms forms = (Forms) getFormsClass(wordUri).getDeclaredConstructor().newInstance();
                forms.setSource(3);
                forms.setTime(System.currentTimeMillis());

                // Lines are consumed from the front of the list, so the list is empty afterwards
                // and the forms keep the server's line order.
                while (!jsonData.isEmpty()) {
                    String json = (String) jsonData.removeFirst();
                    forms.addForms(new Gson().fromJson(json, String[].class));
                }
                Log.v("fk3", "finished load forms from remote " + wordUri);
                return forms;
            } catch (Exception err) {
                Log.e("fk3", err.getMessage(), err);
                CrashReporter.getInstance().recordException(err);
            }
        }

        Log.v("fk3", "not found load forms from remote " + wordUri);
        return null;
    }

    /**
     * Passes the search on to a WordIterator, capped at 500 results overall. An empty non-null
     * allowedIds gives no results at once, while null is passed on unchanged.
     */
    public static Iterator searchWordsLimited(Collection allowedIds, Collection relevantWordIds, String searchText, SearchLanguageSetting languageSwitch, Set allowedTypes, HashSet relevantTypes, String sortSort, Boolean exactMatch, Boolean idMatch, Auxiliary auxiliary, Set containsWordInfo, Set notContainsWordInfo, Boolean categoryFilter1, Boolean categoryFilter2, Boolean categoryFilter3, String wordType, Integer pageStart, int pageSize) {
        if (allowedIds != null && allowedIds.isEmpty()) {
            return Collections.emptyIterator();
        }
        // With pageStart 480 and pageSize 50 the limit is 20, so the last page stops at result
        // 500; with pageStart 500 or more nothing is returned.
        if (pageStart >= 500) {
            return Collections.emptyIterator();
        }
        int limit = pageStart + pageSize > 500
                ? 500 - pageStart
                : pageSize;
        return new WordIterator(allowedIds, relevantWordIds, searchText, languageSwitch, allowedTypes, relevantTypes, sortSort, exactMatch, idMatch, auxiliary, containsWordInfo, notContainsWordInfo, categoryFilter1, categoryFilter2, categoryFilter3, false, wordType, pageStart, limit);
    }

    /**
     * Restricts the search to the category and collection ids in review order. When neither
     * restriction applies, the ordered ids are null, which sets the all-words flag and leaves the
     * mode null instead of "ids".
     */
    public static WordIterator createCollectionIterator(ArrayList allowedTypes, HashSet recentWordUris, String searchText, Boolean exactMatch, Boolean idMatch, Auxiliary auxiliary, Set containsWordInfo, Set notContainsWordInfo, Boolean categoryFilter1, Boolean categoryFilter2, Boolean categoryFilter3, HashSet categoryWordIds, Integer category, int pageSize) {
        HashSet filteredIds = collectUrisByType(allowedTypes, categoryWordIds, category);
        // The order comes from orderForReview, so it depends on the flashcard mode setting and may
        // be random.
        Collection orderedIds = filteredIds != null ? orderForReview(filteredIds, WordScoreHelper.loadWordScores(), getRecentAccessTimes()) : null;
        // without ids all words are searched, otherwise only the ordered ids
        return new WordIterator(orderedIds, null, null, null, allowedTypes, recentWordUris, searchText, exactMatch, idMatch, auxiliary, containsWordInfo, notContainsWordInfo, categoryFilter1, categoryFilter2, categoryFilter3, orderedIds == null, orderedIds == null ? null : "ids", 0, pageSize);
    }

    public static PagedDataIterator searchRecentWords(ArrayList allowedTypes, HashSet recentWordUris, String searchText, Boolean exactMatch, Boolean idMatch, Auxiliary auxiliary, Set containsWordInfo, Set notContainsWordInfo, Boolean categoryFilter1, Boolean categoryFilter2, Boolean categoryFilter3, HashSet categoryWordIds, Integer category, int pageSize) {
        // ids of the category and collections, filtered by type
        HashSet filteredIds = collectUrisByType(allowedTypes, categoryWordIds, category);
        ArrayList result = new ArrayList<>();
        if (filteredIds != null) {

            HashMap reviewCount = WordScoreHelper.loadWordScores();
            HashMap recentAccessTimes = WordStore.getRecentAccessTimes();
            // The ids are put in review order before the query, and the query fetches every match
            // (Integer.MAX_VALUE), so the order can be restored afterwards.
            ArrayList orderedIds = orderForReview(filteredIds, reviewCount, recentAccessTimes);

            try (DbRowIterator entries = new DbRowIterator(new IdsQuery(orderedIds, allowedTypes, recentWordUris, searchText, exactMatch, idMatch, auxiliary, containsWordInfo, notContainsWordInfo, categoryFilter1, categoryFilter2, categoryFilter3, Integer.MAX_VALUE, 1), new HashSet(), Integer.MAX_VALUE, 1)) {
                while (entries.hasNext()) {
                    result.add(entries.nextWord());
                }
            }

            // Database rows come back in their own order; this re-sorts them to the review order
            // computed above.
            sortByOrder(orderedIds, result);
        } else {
            // Without a category or collection restriction, only one page of rows is read.
            try (DbRowIterator entries = new DbRowIterator(new IdsQuery(filteredIds, allowedTypes, recentWordUris, searchText, exactMatch, idMatch, auxiliary, containsWordInfo, notContainsWordInfo, categoryFilter1, categoryFilter2, categoryFilter3, pageSize, 0), new HashSet(), pageSize, 1)) {
                while (entries.hasNext()) {
                    result.add(entries.nextWord());
                }
            }
        }

        // The result list is already complete here; the PagedDataIterator only wraps it for
        // callers.
        return new PagedDataIterator(result.iterator(), 0, pageSize, 1);
    }

    // sort result entries by list order
    public static void sortByOrder(Collection ids, ArrayList oneResultId) {
        // position of each id within the given order
        HashMap<URI, Integer> positionMap = new HashMap<>();
        int position = 0;
        for (URI uri : (Collection<URI>) ids) {
            positionMap.put(uri, position);
            position++;
        }

        // Words are sorted by their id's position in the given order, and ids missing from it
        // share Integer.MAX_VALUE; Collections.sort is stable, so with order [c,a,b] the list
        // [a,b,x,c] becomes [c,a,b,x].
        Collections.sort(oneResultId, (a, b) -> Integer.compare(positionMap.getOrDefault(((Word) a).getId(), Integer.MAX_VALUE), positionMap.getOrDefault(((Word) b).getId(), Integer.MAX_VALUE)));
    }

    /**
     * Converts the stored category keys back to URIs, skipping any key that is not a valid URI
     * without reporting it.
     */
    public static HashSet getCategoryUris(Integer category) {
        HashSet uris = new HashSet<>();
        for (String key : (HashSet<String>) getCategoryKeys(category)) {
            try {
                uris.add(new URI(key));
            } catch (URISyntaxException e) {
            }
        }
        return uris;
    }

    // Build list from category values.
    public static HashSet getCategoryKeys(Integer category) {
        // Collects the part after the favorite-category prefix from every matching preference key.
        // A null category returns all favorite keys, and any other value is tested with
        // matchesCategory.
        HashSet uris = new HashSet<>();

        for (Map.Entry<String, Integer> entry : ((Map<String, Integer>) prefs.getAll()).entrySet()) {
            if (!entry.getKey().startsWith("de.lorlevo.app.favorite_category_"))
                continue;
            if (category == null || matchesCategory(entry.getValue(), category)) {
                uris.add(entry.getKey().substring("de.lorlevo.app.favorite_category_".length()));
            }
        }

        return uris;
    }

    /**
     * Returns the stored note text or null; the key is the note prefix followed by the full URI
     * string.
     */
    public static String getNote(URI wordUri) {
        String key = wordUri.toString();
        return prefs.getString("de.lorlevo.app.note_" + key, null);
    }

    /**
     * A stored 0 and a missing key both mean no category and return null; saveWordCategory never
     * stores values of 0 or below.
     */
    public static Integer getCategoryOf(URI wordUri) {
        int category = prefs.getInt("de.lorlevo.app.favorite_category_" + wordUri.toString(), 0);
        if (category == 0) return null;
        return category;
    }

    /**
     * Words never accessed report the install time, so they sort as oldest instead of at zero.
     */
    public static long getRecentAccessTime(String wordUri) {
        String attributeName = "de.lorlevo.app.recent_access_time_" + wordUri;
        return prefs.getLong(attributeName, WordDisplayUtils.getInstallTime());
    }

    /**
     * Only entries stored as Long count; a key suffix that URI.create rejects is logged and
     * skipped.
     */
    public static HashMap getRecentAccessTimes() {
        HashMap<URI, Long> recentAccessTimes = new HashMap<>();

        // iterate values
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith("de.lorlevo.app.recent_access_time_") && entry.getValue() instanceof Long) {
                try {
                    recentAccessTimes.put(URI.create(entry.getKey().substring("de.lorlevo.app.recent_access_time_".length())),
                            (Long) entry.getValue());
                } catch (Exception err) {
                    Log.e("fk3", err.getMessage(), err);
                }
            }
        }

        return recentAccessTimes;
    }

    /**
     * Persists the category number; null, 0 or a negative value removes the key so the word leaves
     * all favorites.
     */
    public static void saveWordCategory(URI wordUri, Integer collections) {
        Log.v("fk3", "start set word to collections");
        SharedPreferences.Editor preferences = prefs.edit();
        if (collections != null && collections > 0) {
            preferences.putInt("de.lorlevo.app.favorite_category_" + wordUri.toString(), collections);
        } else {
            preferences.remove("de.lorlevo.app.favorite_category_" + wordUri.toString());
        }
        preferences.apply();
        Log.v("fk3", "finished set word to collections");
    }

    /**
     * Stores or, for a null time, removes the word's access time. When more than 1000 times
     * already exist, the oldest keys past the first 1000 are removed in the same edit.
     */
    public static void saveRecentAccessTime(URI wordUri, Long recentAccessTime) {
        SharedPreferences.Editor preferences = prefs.edit();
        // The list is read before the new time is written. With 1005 stored keys, the 5 oldest are
        // removed, and the new key is added on top.
        ArrayList sortedRecentKeys = getSortedRecentKeys(SortFilter.DESC, null);
        if (recentAccessTime == null) {
            preferences.remove("de.lorlevo.app.recent_access_time_" + wordUri.toString());
        } else {
            if (sortedRecentKeys.size() > 1000) {
                for (String recentWordUriToBeRemoved : (List<String>) sortedRecentKeys.subList(1000, sortedRecentKeys.size())) {
                    preferences.remove("de.lorlevo.app.recent_access_time_" + recentWordUriToBeRemoved);
                }
            }
            preferences.putLong("de.lorlevo.app.recent_access_time_" + wordUri.toString(), recentAccessTime);
        }
        preferences.apply();
    }

    /**
     * Builds the angle-bracket note that tells verb or noun variants apart. A verb gets its
     * auxiliary and/or regularity label, joined by ", ". A noun gets its plural or genitive form.
     * The leading blank becomes a trailing one for right-to-left app languages.
     */
    public static String getAuxiliaryNote(Context context, Word word) {
        StringBuilder result = new StringBuilder();
        if (word.getType() == WordType.VERB) {
            // verb
            Verb verb = (Verb) word;
            if (verb.isAuxiliaryAmbiguous()) {
                // comma
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(getAuxiliaryLabel(verb.getAuxiliary()));
            }
            if (verb.isIrregularAmbiguous()) {
                // comma
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(getIrregularLabel(context, verb.getIrregular()));
            }

            // note text
            if (result.length() > 0) {
                if (AppPreferences.isAppLanguageRightToLeft()) {
                    return "<" + result + "> ";
                } else {
                    return " <" + result + ">";
                }
            }
        } else if (word.getType() == WordType.NOUN) {
            // noun
            Noun noun = (Noun) word;
            // The plural form is preferred; the genitive form is used only when the plural is not
            // ambiguous or not present, and markup is stripped from either.
            if (noun.isPluralAmbiguous() && noun.getBasic2() != null) {
                if (AppPreferences.isAppLanguageRightToLeft()) {
                    return "<" + WordDisplayUtils.stripMarkup(noun.getBasic2()) + "> ";
                } else {
                    return " <" + WordDisplayUtils.stripMarkup(noun.getBasic2()) + ">";
                }
            } else if (noun.isGenitiveAmbiguous() && noun.getBasic1() != null) {
                if (AppPreferences.isAppLanguageRightToLeft()) {
                    return "<" + WordDisplayUtils.stripMarkup(noun.getBasic1()) + "> ";
                } else {
                    return " <" + WordDisplayUtils.stripMarkup(noun.getBasic1()) + ">";
                }
            }
        }

        return "";
    }

    // note built from the markers in the word id
    public static String getVerbTagNote(Context context, URI wordUri) {
        StringBuilder result = new StringBuilder();
        String wordKey = WordStore.getWordKey(wordUri);
        // For verbs the id markers are checked in the order _hat, _ist, _regelm, _unr and joined
        // by ", "; verb:gehen#gehen_ist gives " <ist>".
        if (WordStore.getWordType(wordUri) == WordType.VERB) {
            // verb
            // haben
            if (wordKey.contains("_hat")) {
                // comma
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(getAuxiliaryLabel(Auxiliary.HABEN));
            }
            // sein
            if (wordKey.contains("_ist")) {
                // comma
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(getAuxiliaryLabel(Auxiliary.SEIN));
            }
            // regelm
            if (wordKey.contains("_regelm")) {
                // comma
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(getIrregularLabel(context, false));
            }
            // unr
            if (wordKey.contains("_unr")) {
                // comma
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(getIrregularLabel(context, true));
            }
            // note text
            if (result.length() > 0) {
                if (AppPreferences.isAppLanguageRightToLeft()) {
                    return "<" + result + "> ";
                } else {
                    return " <" + result + ">";
                }
            }
        }
        NounClass nounClass = null;
        if (WordStore.getWordType(wordUri) == WordType.NOUN) {
            // substantiv
            String wordKey2 = WordStore.getWordKey(wordUri);
            // Enum constants are scanned in declaration order, and the first one whose lowercase
            // name ends the key after an underscore wins; a key ending "_sr" gives " <-s, -er>".
            if (NounClass.SK.getDeclaringClass().getEnumConstants() != null) {
                for (NounClass v : NounClass.SK.getDeclaringClass().getEnumConstants()) {
                    if (wordKey2.toLowerCase().endsWith("_" + v.name().toLowerCase())) {
                        nounClass = v;
                        break;
                    }
                }
            }
            if (nounClass != null) {
                if (AppPreferences.isAppLanguageRightToLeft()) {
                    return "<" + getNounClassLabel(nounClass) + "> ";
                } else {
                    return " <" + getNounClassLabel(nounClass) + ">";
                }
            }
        }
        return "";
    }

    /**
     * With null, 0 or a negative category, any favorite entry with a non-null value counts.
     * Otherwise an entry counts when its number contains the category's digits.
     */
    public static boolean hasFavoriteCategory(Integer category) {
        if (category == null || category <= 0) {
            for (Map.Entry<String, Integer> entry : ((Map<String, Integer>) prefs.getAll()).entrySet()) {
                if (!entry.getKey().startsWith("de.lorlevo.app.favorite_category_")) continue;
                if (entry.getValue() != null) {
                    return true;
                }
            }
        } else {
            for (Map.Entry<String, Integer> entry : ((Map<String, Integer>) prefs.getAll()).entrySet()) {
                if (!entry.getKey().startsWith("de.lorlevo.app.favorite_category_")) continue;
                if (matchesCategory(entry.getValue(), category)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Categories are stored as the digits of one number, and this adds or removes one category's
     * digits. target 35 with category 5 gives 3, and target 3 with category 5 gives 53. Removing
     * the last digit leaves an empty string, which parses to null.
     */
    public static Integer toggleCategoryBits(Integer target, Integer category) {
        String result;
        if (category == null || category == 0) {
            result = target == null ? "" : target.toString();
        } else {
            result = target == null ? "" : target.toString();
            // Zeros are stripped only when a real category is toggled, so a stored 0 cannot
            // combine with new digits.
            result = result.replace("0", "");
        }
        // The test is on text, so category 5 also matches the 5 inside 15.
        if (result.contains(category.toString())) {
            result = result.replace(category.toString(), "");
        } else {
            result = category + result;
        }
        try {
            return Integer.parseInt(result);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Chains row iterators for relevant ids, then the selected translation language, then basic
     * forms, then the other languages. Each iterator receives the same addedIds set. Results are
     * unique by word id and either sorted to allowedIds order ("ids" mode) or cut after pageStart
     * + pageSize words.
     */
    public static Iterator searchWords(Collection allowedIds, Collection relevantWordIds, String searchText, SearchLanguageSetting switches, Set allowedTypes, HashSet containers, String filterType, Boolean isCheckAllowedTypes, Boolean isCheckRelevantTypes, Auxiliary auxiliary, Set containsWordInfo, Set notContainsWordInfo, Boolean categoryFilter1, Boolean categoryFilter2, Boolean categoryFilter3, String wordType, Integer pageStart, int pageSize) {
        if (allowedIds != null && allowedIds.isEmpty()) {
            return Collections.emptyIterator();
        }
        if (pageStart >= 500) {
            return Collections.emptyIterator();
        }
        int maxResults;
        // In "ids" mode every match is fetched so the full allowedIds order can be applied;
        // otherwise pageStart 20 and pageSize 20 give 40, capped at 500.
        if (allowedIds != null && "ids".equalsIgnoreCase(wordType)) {
            maxResults = Integer.MAX_VALUE;
        } else {
            maxResults = Math.min(pageStart + pageSize, 500);
        }
        HashSet<URI> addedIds = new HashSet<>();

        List iterators = Arrays.asList();
        // The merged iterator starts active with an empty list of sources; the add calls below fix
        // the order in which sources are drained.
        MergedIterator iterator = new MergedIterator();
        iterator.active = true;
        iterator.iterators = new ArrayList<>(iterators);

        // relevant ids
        if (relevantWordIds != null && !relevantWordIds.isEmpty()) {
            // Relevant ids go first so that they lead the results before any text match.
            iterator.add(new DbRowIterator(new IdsQuery(
                    relevantWordIds,
                    allowedTypes,
                    containers,
                    filterType,
                    isCheckAllowedTypes,
                    isCheckRelevantTypes,
                    auxiliary,
                    containsWordInfo,
                    notContainsWordInfo,
                    categoryFilter1,
                    categoryFilter2,
                    categoryFilter3,
                    maxResults,
                    1
            ), addedIds, maxResults, 1));
        }

        // check search text
        if (searchText != null && !searchText.isEmpty()) {
            // prepare language codes based on language selection
            String firstLang = null;
            String secondLang = null;
            // The second language is used only when it is enabled and differs from the first, so
            // the same language is never queried twice.
            if (AppPreferences.containsWordInfo("translation")) {
                firstLang = AppPreferences.getTranslationLanguage();
            }
            if (AppPreferences.containsWordInfo("translation_2") && !Objects.equals(firstLang, AppPreferences.getTranslation2Language())) {
                secondLang = AppPreferences.getTranslation2Language();
            }

            // optimize search input query, avoid duplicates
            Set<String> queries = new LinkedHashSet<>();
            // Whitespace runs collapse, and the whole phrase comes first, followed by each word.
            // "der  große Hund" gives "der große Hund", "der", "große", "Hund". The LinkedHashSet
            // drops repeats and at most five queries run.
            String trimmedSearchText = searchText.trim().replaceAll("\\s+", " ");
            queries.add(trimmedSearchText);
            Collections.addAll(queries, trimmedSearchText.split("\\s"));
            ArrayList<String> queryList = new ArrayList<>(queries);

            // determine number of allowed queries
            List<String> allowedQueries = queryList.size() == 0
                    || queryList.get(0) == null ? Collections.singletonList(null) :
                    (queryList.get(0).trim().isEmpty() ? Collections.singletonList("") : queryList.subList(0, Math.min(queryList.size(), 5)));

            // first language
            if (firstLang != null && (switches == SearchLanguageSetting.TRANSLATIONS)) {
                // The translation search mode puts the first language ahead of the basic forms.
                // Each query gets two iterators that differ only in the last query argument, 0
                // then 1.
                for (String query : allowedQueries) {
                    iterator.add(new DbRowIterator(new TranslationQuery(
                            allowedIds,
                            query,
                            firstLang,
                            allowedTypes,
                            containers,
                            filterType,
                            isCheckAllowedTypes,
                            isCheckRelevantTypes,
                            auxiliary,
                            containsWordInfo,
                            notContainsWordInfo,
                            categoryFilter1,
                            categoryFilter2,
                            categoryFilter3,
                            maxResults,
                            0
                    ), addedIds, maxResults, 1));
                }
                for (String query : allowedQueries) {
                    iterator.add(new DbRowIterator(new TranslationQuery(
                            allowedIds,
                            query,
                            firstLang,
                            allowedTypes,
                            containers,
                            filterType,
                            isCheckAllowedTypes,
                            isCheckRelevantTypes,
                            auxiliary,
                            containsWordInfo,
                            notContainsWordInfo,
                            categoryFilter1,
                            categoryFilter2,
                            categoryFilter3,
                            maxResults,
                            1
                    ), addedIds, maxResults, 1));
                }
            }

            // second language
            if (secondLang != null && (switches == SearchLanguageSetting.TRANSLATIONS_2)) {
                // The second-translation mode puts the second language first, with last arguments
                // 2 and 3.
                for (String query : allowedQueries) {
                    iterator.add(new DbRowIterator(new TranslationQuery(
                            allowedIds,
                            query,
                            secondLang,
                            allowedTypes,
                            containers,
                            filterType,
                            isCheckAllowedTypes,
                            isCheckRelevantTypes,
                            auxiliary,
                            containsWordInfo,
                            notContainsWordInfo,
                            categoryFilter1,
                            categoryFilter2,
                            categoryFilter3,
                            maxResults,
                            2
                    ), addedIds, maxResults, 1));
                }
                for (String query : allowedQueries) {
                    iterator.add(new DbRowIterator(new TranslationQuery(
                            allowedIds,
                            query,
                            secondLang,
                            allowedTypes,
                            containers,
                            filterType,
                            isCheckAllowedTypes,
                            isCheckRelevantTypes,
                            auxiliary,
                            containsWordInfo,
                            notContainsWordInfo,
                            categoryFilter1,
                            categoryFilter2,
                            categoryFilter3,
                            maxResults,
                            3
                    ), addedIds, maxResults, 1));
                }
            }

            // basic forms
            for (String query : allowedQueries) {
                // Basic-form matches come after any preferred translation language and before the
                // remaining languages.
                iterator.add(new DbRowIterator(new WordSearchQuery(
                        allowedIds,
                        query,
                        allowedTypes,
                        containers,
                        filterType,
                        isCheckAllowedTypes,
                        isCheckRelevantTypes,
                        auxiliary,
                        containsWordInfo,
                        notContainsWordInfo,
                        categoryFilter1,
                        categoryFilter2,
                        categoryFilter3,
                        maxResults,
                        0
                ), addedIds, maxResults, 1));
            }
            for (String query : allowedQueries) {
                iterator.add(new DbRowIterator(new WordSearchQuery(
                        allowedIds,
                        query,
                        allowedTypes,
                        containers,
                        filterType,
                        isCheckAllowedTypes,
                        isCheckRelevantTypes,
                        auxiliary,
                        containsWordInfo,
                        notContainsWordInfo,
                        categoryFilter1,
                        categoryFilter2,
                        categoryFilter3,
                        maxResults,
                        1
                ), addedIds, maxResults, 1));
            }

            // first language
            if (firstLang != null && (switches == SearchLanguageSetting.GERMAN || switches == SearchLanguageSetting.TRANSLATIONS_2)) {
                // When the first language was not searched first, it follows the basic forms, with
                // last arguments 4 and 5.
                for (String query : allowedQueries) {
                    iterator.add(new DbRowIterator(new TranslationQuery(
                            allowedIds,
                            query,
                            firstLang,
                            allowedTypes,
                            containers,
                            filterType,
                            isCheckAllowedTypes,
                            isCheckRelevantTypes,
                            auxiliary,
                            containsWordInfo,
                            notContainsWordInfo,
                            categoryFilter1,
                            categoryFilter2,
                            categoryFilter3,
                            maxResults,
                            4
                    ), addedIds, maxResults, 1));
                }
                for (String query : allowedQueries) {
                    iterator.add(new DbRowIterator(new TranslationQuery(
                            allowedIds,
                            query,
                            firstLang,
                            allowedTypes,
                            containers,
                            filterType,
                            isCheckAllowedTypes,
                            isCheckRelevantTypes,
                            auxiliary,
                            containsWordInfo,
                            notContainsWordInfo,
                            categoryFilter1,
                            categoryFilter2,
                            categoryFilter3,
                            maxResults,
                            5
                    ), addedIds, maxResults, 1));
                }
            }

            // second language
            if (secondLang != null && (switches == SearchLanguageSetting.GERMAN || switches == SearchLanguageSetting.TRANSLATIONS)) {
                // The second language trails the basic forms in German or first-translation mode,
                // with last arguments 6 and 7.
                for (String query : allowedQueries) {
                    iterator.add(new DbRowIterator(new TranslationQuery(
                            allowedIds,
                            query,
                            secondLang,
                            allowedTypes,
                            containers,
                            filterType,
                            isCheckAllowedTypes,
                            isCheckRelevantTypes,
                            auxiliary,
                            containsWordInfo,
                            notContainsWordInfo,
                            categoryFilter1,
                            categoryFilter2,
                            categoryFilter3,
                            maxResults,
                            6
                    ), addedIds, maxResults, 1));
                }
                for (String query : allowedQueries) {
                    iterator.add(new DbRowIterator(new TranslationQuery(
                            allowedIds,
                            query,
                            secondLang,
                            allowedTypes,
                            containers,
                            filterType,
                            isCheckAllowedTypes,
                            isCheckRelevantTypes,
                            auxiliary,
                            containsWordInfo,
                            notContainsWordInfo,
                            categoryFilter1,
                            categoryFilter2,
                            categoryFilter3,
                            maxResults,
                            7
                    ), addedIds, maxResults, 1));
                }
            }
        } else {
            // search by all ids
            iterator.add(new DbRowIterator(new IdsQuery(
                    allowedIds,
                    allowedTypes,
                    containers,
                    filterType,
                    isCheckAllowedTypes,
                    isCheckRelevantTypes,
                    auxiliary,
                    containsWordInfo,
                    notContainsWordInfo,
                    categoryFilter1,
                    categoryFilter2,
                    categoryFilter3,
                    maxResults,
                    0
            ), addedIds, maxResults, 1));
        }

        // "ids" mode needs both allowedIds and the "ids" word type; it drains every source and
        // then restores the allowedIds order.
        boolean isFlatIdCollect = allowedIds != null && "ids".equalsIgnoreCase(wordType);
        List<Word> oneResult = new ArrayList<>();
        HashSet uriIds = new HashSet<>();
        // keep order of allowedIds
        if (isFlatIdCollect) {
            while (iterator.hasNext()) {
                Word entry = (Word) iterator.next();
                if (uriIds.add(entry.getId())) {
                    oneResult.add(entry);
                }
            }
            sortByOrder(allowedIds, (ArrayList) oneResult);
        } else {
            // Otherwise collection stops once pageStart + pageSize unique words exist, e.g. 40 for
            // the third page of 20, so later sources may never be read.
            int lastPosition = pageStart + pageSize;
            while (oneResult.size() < lastPosition && iterator.hasNext()) {
                Word entry = (Word) iterator.next();
                if (uriIds.add(entry.getId())) {
                    oneResult.add(entry);
                }
            }
        }
        // release the database cursors of all merged sources
        for (Object source : iterator.iterators) {
            // Every merged row iterator is closed here, including those never drained, so their
            // database cursors are released.
            if (source instanceof DbRowIterator) {
                ((DbRowIterator) source).close();
            }
        }
        // The wrapper receives the whole list up to the page end together with pageStart and
        // pageSize.
        return new PagedDataIterator(oneResult.iterator(), pageStart, pageSize, 1);
    }

    /**
     * Saves the list newest first as JSON under one preference key; a null list stores an empty
     * array. The cache is cleared so the next load reads what was written.
     */
    public static void saveSearchOverviews(List searchOverviews) {
        List<SearchOverview> unmchekedEntries;
        if (searchOverviews == null) {
            unmchekedEntries = new ArrayList<>(0);
        } else {
            unmchekedEntries = new ArrayList<>(searchOverviews);
        }

        // sort order
        Collections.sort(unmchekedEntries, (a, b) -> Long.compare(b.getAccessTime(), a.getAccessTime()));

        // save values
        prefs.edit().putString("de.lorlevo.app.words.search_overviews", jsonParser.toJson(unmchekedEntries, overviewListType)).apply();

        // remove cached entries
        overviewCache = null;
    }

    public static List loadSearchOverviews() {
        // already loaded
        if (overviewCache != null) {
            return new ArrayList<SearchOverview>(overviewCache);
        }

        // read values
        String json = prefs.getString("de.lorlevo.app.words.search_overviews", "[]");
        // A missing preference parses as "[]", and a JSON null parses to null and becomes an empty
        // list.
        List<SearchOverview> value;
        try {
            // response
            value = (List<SearchOverview>) jsonParser.fromJson(json, TypeToken.get(overviewListType));
            // empty response
            if (value == null) {
                value = new ArrayList<>(0);
            }

            // sort order
            Collections.sort(value, (a, b) -> Long.compare(b.getAccessTime(), a.getAccessTime()));

            // cache list
            overviewCache = new ArrayList<>(value);
        } catch (JsonParseException err) {
            // cache empty list
            overviewCache = new ArrayList<SearchOverview>(0);
            // Unreadable JSON is treated as an empty history and cached as such, so it is not
            // parsed again until the next save.
            return new ArrayList<SearchOverview>(0);
        }

        // return list
        return new ArrayList<SearchOverview>(overviewCache);
    }

    /**
     * Adds a search to the history, first removing any entry with the same text and language. The
     * list is sorted newest first and cut to 3 entries in the limited version or 100 otherwise,
     * then saved.
     */
    public static void saveSearchOverview(SearchOverview so) {
        List<SearchOverview> searchOverviews = loadSearchOverviews();

        // remove an older search query from the queue
        ListIterator<SearchOverview> it = searchOverviews.listIterator();
        while (it.hasNext()) {
            SearchOverview existingCheckedSearchOverview = it.next();
            // Every earlier entry with the same text and language is removed, so a repeated search
            // keeps only its newest access time.
            if (isSameSearch(so, existingCheckedSearchOverview)) {
                it.remove();
            }
        }

        // insert new entry
        searchOverviews.add(so);

        // sort order
        Collections.sort(searchOverviews, (a, b) -> Long.compare(b.getAccessTime(), a.getAccessTime()));

        // reduce the number of items stored for the history
        int maxItems = AppSettings.isLimitedVersion() ? 3 : 100;
        // Entries are removed from the end, the oldest side after sorting; 102 entries with a
        // limit of 100 lose the last two.
        if (searchOverviews.size() > maxItems) {
            // remove the entries beyond the limit
            for (int i = searchOverviews.size() - 1; i >= maxItems; i--) {
                searchOverviews.remove(i);
            }
        }

        saveSearchOverviews(searchOverviews);
    }

    /**
     * Shows the collection size limit, 50 in the limited version, with a negative button that
     * dismisses and a positive one that opens the purchase screen. A null context shows nothing.
     */
    public static void showCollectionLimitDialog(Context context) {
        if (context != null) {
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setMessage(context.getString(2131886126, Integer.valueOf(AppSettings.isLimitedVersion() ? 50 : Integer.MAX_VALUE)));
            dialog.setButton(-2, context.getString(2131886122), (d, which) -> d.dismiss());
            dialog.setButton(-1, context.getString(2131886713), (d, which) -> WordDisplayUtils.openPurchaseScreen(context));
            dialog.show();
        }
    }

    /**
     * Toggles the word in or out of a category and persists it. Adding is refused with false once
     * the favorites reach the limit, but removing from an existing category is always allowed. A
     * null word returns true without change.
     */
    public static boolean toggleWordCategory(Word word, Integer category) {
        if (word == null) {
            return true;
        }

        // check max words
        if (!matchesCategory(word.getCollections(), category) && getCategoryKeys(null).size() >= (AppSettings.isLimitedVersion() ? 50 : Integer.MAX_VALUE)) {
            return false;
        }

        // The word computes its new collections value itself, and that value is stored and the
        // word marked recent.
        word.toggleCollection(category);
        saveWordCategory(word.getId(), word.getCollections());
        markWordRecent(word);

        return true;
    }

    /**
     * Converts the sorted recent keys to URIs and silently skips any key that is not a valid URI.
     */
    public static ArrayList getSortedRecentUris(SortFilter sortCollections, Integer category) {
        List<String> recentKey = getSortedRecentKeys(sortCollections, category);

        ArrayList<URI> result = new ArrayList<>();
        for (String key : recentKey) {
            try {
                result.add(new URI(key));
            } catch (URISyntaxException err) {
                // ignore invalid key
            }
        }
        return result;
    }

    /**
     * Sorts newest first for DESC or null and oldest first for ASC. Each comparison reads the time
     * from preferences, so category keys without a stored time sort by the install time.
     */
    public static ArrayList getSortedRecentKeys(SortFilter sortCollections, Integer category) {
        List<String> recentKey = new ArrayList<>(getRecentWordKeys(category));

        if (sortCollections == null || sortCollections == SortFilter.DESC) {
            Collections.sort(recentKey, (a, b) -> Long.compare(getRecentAccessTime(b), getRecentAccessTime(a)));
        }
        if (sortCollections == SortFilter.ASC) {
            Collections.sort(recentKey, (a, b) -> Long.compare(getRecentAccessTime(a), getRecentAccessTime(b)));
        }
        return (ArrayList) recentKey;
    }

    /**
     * Merges recently accessed keys with a category's favorite keys; a null category returns only
     * recent keys.
     */
    public static HashSet getRecentWordKeys(Integer category) {
        HashSet uris = new HashSet<>();

        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!entry.getKey().startsWith("de.lorlevo.app.recent_access_time_")) {
                continue;
            }
            uris.add(entry.getKey().substring("de.lorlevo.app.recent_access_time_".length()));
        }

        if (category != null) {
            uris.addAll(getCategoryKeys(category));
        }

        return uris;
    }

    /**
     * A null category removes every favorite, and 0 removes every entry with a positive number.
     * Any other category has its digits stripped by toggleCategoryBits, e.g. 35 minus 3 leaves 5,
     * and an entry left empty is removed.
     */
    public static void removeCategory(Integer category) {
        SharedPreferences.Editor preferences = prefs.edit();

        // iterate values
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!entry.getKey().startsWith("de.lorlevo.app.favorite_category_")) continue;
            if (category != null) {
                Integer value = (Integer) entry.getValue();
                if (matchesCategory(value, category)) {
                    if (category == 0) {
                        preferences.remove(entry.getKey());
                    } else {
                        Integer newCategory = toggleCategoryBits(value, category);
                        if (newCategory == null || newCategory == 0) {
                            preferences.remove(entry.getKey());
                        } else {
                            preferences.putInt(entry.getKey(), newCategory);
                        }
                    }
                }
            } else {
                preferences.remove(entry.getKey());
            }
        }

        preferences.apply();
    }

    /**
     * Category membership is digit containment in the stored number: 35 matches 3 and 5. A filter
     * of 0 matches any positive value, a null filter matches anything, and a null collection
     * matches nothing.
     */
    public static boolean matchesCategory(Integer collection, Integer filterCategory) {
        if (collection == null) {
            return false;
        }
        if (filterCategory == null) {
            return true;
        }
        if (filterCategory == 0) {
            return collection > 0;
        } else {
            return collection.toString().contains(filterCategory.toString());
        }
    }

    /**
     * true and false pick two different string resources; a null flag or null context gives "".
     */
    public static String getIrregularLabel(Context context, Boolean irregular) {
        if (irregular != null && irregular) {
            if (context != null) {
                return context.getString(2131887072);
            } else {
                return "";
            }
        } else if (irregular != null && context != null) {
            return context.getString(2131887074);
        } else {
            return "";
        }
    }

    /**
     * Only reflexive verbs get the marker, placed after a comma or before it for right-to-left app
     * languages.
     */
    public static String getReflexiveSuffix(Word word) {
        if (word.getType() == WordType.VERB && ((Verb) word).isReflexive()) {
            if (AppPreferences.isAppLanguageRightToLeft()) {
                return "sich, ";
            } else {
                return ", sich";
            }
        }
        return "";
    }

    /**
     * Glossary text is recognised only by a leading "<g>", the tag appendForm writes around
     * parenthesised forms.
     */
    public static boolean isGlossary(String keyText) {
        return keyText != null && keyText.startsWith("<g>");
    }

    /**
     * Caches a copy made by the word class's own copy constructor, found through reflection. A
     * class without one is logged and not cached, and a word without an id is skipped.
     */
    public static void cacheWordCopy(Word word) {
        if (word.getId() == null) {
            return;
        }

        Word wordClone;
        try {
            Constructor constructor = word.getClass().getConstructor(word.getClass());
            // copy constructor of the word class
            wordClone = (Word) constructor.newInstance(((Object[]) new Object[]{word}));
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException |
                 InvocationTargetException e) {
            Log.e("fk3", e.getMessage(), e);
            return;
        }
        // The search type is cleared on the copy only, so search-specific state never reaches
        // later cache readers.
        wordClone.setSearchType(null);
        wordCache.put(word.getId(), wordClone);
    }

    /**
     * Returns the Forms subclass for each inflecting type and EmptyForms for everything else,
     * including null.
     */
    public static Forms createEmptyForms(WordType wordType) {
        if (wordType == WordType.NOUN) {
            return new NounForms();
        } else if (wordType == WordType.VERB) {
            return new VerbForms();
        } else if (wordType == WordType.ADJECTIVE) {
            return new AdjectiveForms();
        } else if (wordType == WordType.ARTICLE) {
            return new ArticleForms();
        } else if (wordType == WordType.PRONOUN) {
            return new PronounForms();
        } else {
            return new EmptyForms();
        }
    }

    /**
     * Returns null without a request when offline; otherwise the lines of forms/ + type folder +
     * resource name, e.g. forms/nouns/Haus.json.
     */
    public static LinkedList fetchRemoteForms(URI wordUri) {
        if (Internet.isAnyStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF)) {
            return null;
        }

        return Internet.fetchLines(
                "GET",
                "https://www.wordforms.example/app/".concat("forms/" + getUriFolder(wordUri) + buildResourceName(wordUri, "json")),
                null,
                null,
                AppPreferences.getTranslationLocales()
        );
    }

    /**
     * Collects hashtags trimmed and lowercased into a set, so "#Verb #verb" gives {"verb"}; an
     * empty tag after a lone '#' is skipped.
     */
    public static HashSet extractHashtags(String text) {
        HashSet<String> tags = new HashSet<>();
        if (text == null || text.isEmpty() || text.indexOf('#') < 0) {
            return tags;
        }
        Matcher matcher = hashtagPattern.matcher(text);
        while (matcher.find()) {
            String tag = matcher.group(1);
            if (tag != null && !tag.isEmpty()) {
                tags.add(tag.trim().toLowerCase());
            }
        }
        return tags;
    }

    /**
     * Orders words for flashcards by the configured mode. One mode uses the linear six-hour
     * schedule with shuffling inside one-day windows. Another uses the growing day intervals. Any
     * other mode uses a weighted random order in which more reviews push a word later.
     */
    public static ArrayList orderForReview(HashSet wordUris, HashMap wordReview, HashMap wordAccessTimes) {
        if ("leitner".equalsIgnoreCase(AppPreferences.getFlashcardMode())) {
            ArrayList<URI> orderedUris = new ArrayList<URI>(wordUris);

            Collections.sort(orderedUris, (a, b) -> Long.compare(getNextLearnTime(a, wordReview, wordAccessTimes), getNextLearnTime(b, wordReview, wordAccessTimes)));

            // shuffle words whose next learn times lie within one day of each other
            Random rnd = new Random();
            // Each window starts at the first unplaced word and takes all following words due less
            // than 24 hours after it; due times of 0h, 5h, 23h and 30h put the first three in one
            // shuffled window.
            for (int e = 0; e < orderedUris.size(); ) {
                URI u = orderedUris.get(e);
                long time = getNextLearnTime(u, wordReview, wordAccessTimes);
                int pos = e + 1;
                for (; pos < orderedUris.size(); pos++) {
                    long time2 = getNextLearnTime(orderedUris.get(pos), wordReview, wordAccessTimes);
                    if (time2 - time < 24 * 60 * 60 * 1000) {
                        continue;
                    } else {
                        break;
                    }
                }
                // word range to be mixed-in
                int mixRange = pos - e;
                if (mixRange > 1) {
                    Collections.shuffle(orderedUris.subList(e, pos), rnd);
                }
                e = pos;
            }

            return orderedUris;
        } else if ("sm2".equalsIgnoreCase(AppPreferences.getFlashcardMode())) {
            ArrayList<URI> orderedUris = new ArrayList<>(wordUris);

            Collections.sort(orderedUris, (a, b) -> Long.compare(getNextReviewTime(a, wordReview, wordAccessTimes), getNextReviewTime(b, wordReview, wordAccessTimes)));

            return orderedUris;
        } else {
            // weighted random order, words with more reviews tend to come later
            ArrayList<Pair<URI, Double>> abc = new ArrayList<>();
            // Each key is u^(e^reviews): with u = 0.9 an unreviewed word keeps 0.9, while two
            // reviews give 0.9^7.39 ≈ 0.46, so it tends to land further back in the descending
            // sort.
            for (URI uri : (HashSet<URI>) wordUris) {
                double imp = Math.exp(-(wordReview.containsKey(uri) ? (Integer) wordReview.get(uri) : 0));
                double u = ThreadLocalRandom.current().nextDouble();
                double key = Math.pow(u, 1 / imp);
                abc.add(new Pair<URI, Double>(uri, key));
            }
            Collections.sort(abc, (a, b) -> Double.compare(b.second, a.second));

            ArrayList<URI> orderedUris = new ArrayList<>();
            for (Pair<URI, Double> pair : abc) {
                orderedUris.add(pair.first);
            }
            return orderedUris;
        }
    }

    /**
     * Decomposes the character and keeps the first code unit, so 'é' gives 'e'. Letters without a
     * decomposition are mapped by hand; note that 'ł' and 'Þ' give 't' here.
     */
    public static char foldChar(char ch) {
        char f = Normalizer.normalize(Character.toString(ch), Normalizer.Form.NFD).toCharArray()[0];
        switch (f) {
            case '\u0256': // ɖ
            case '\u0111': // đ
            case '\u00f0': // ð
                return 'd';
            case '\u0153': // œ
                return 'o';
            case '\u0142': // ł
            case '\u00de': // Þ
                return 't';
            case '\u00df': // ß
                return 's';
            case '\u00e6': // æ
                return 'a';
        }
        return f;
    }

    /**
     * Lowercases, then either folds German letters directly (foldUmlaut, e.g. "Größe" becomes
     * "grosse") or decomposes accents, removes what accentPattern matches and expands ligatures
     * ("æ" becomes "ae").
     */
    public static String normalizeSearchText(String value, boolean foldUmlaut) {
        if (value == null) {
            return null;
        }

        value = value.toLowerCase();

        if (!foldUmlaut) {
            // NFD - decompose characters with accents, then remove the accents
            value = Normalizer.normalize(value, Normalizer.Form.NFD);
            value = accentPattern.matcher(value).replaceAll("");
        }
        if (foldUmlaut) {
            value = value
                    .replace("\u00df", "ss")
                    .replace('\u00fc', 'u')
                    .replace('\u00f6', 'o')
                    .replace('\u00e4', 'a')
                    .replace('\u00e9', 'e');
        } else {
            value = value
                    .replace("\u00df", "ss")
                    .replace("\u00e6", "ae")
                    .replace("\u0153", "oe")
                    .replace('\u00f0', 'd')
                    .replace('\u0111', 'd')
                    .replace('\u0256', 'd')
                    .replace("\u00de", "th")
                    .replace("\u0142", "th");
        }

        return value;
    }

    /**
     * Intersects the category's favorites with the words in the given collections and keeps only
     * allowed types. Null means no restriction, when neither category nor collections are given.
     * Otherwise allowedTypes must be non-null.
     */
    public static HashSet collectUrisByType(ArrayList allowedTypes, Collection allowedCollections, Integer category) {
        HashSet allowedUris = null;

        // get category words
        if (category != null) {
            allowedUris = getCategoryUris(category);
        }

        // get collection words
        if (allowedCollections != null && !allowedCollections.isEmpty()) {
            if (allowedUris == null) {
                allowedUris = WordScoreHelper.filterWordUris(allowedCollections, null);
            } else {
                // With both a category and collections, only words found in both sets remain.
                allowedUris.retainAll(WordScoreHelper.filterWordUris(allowedCollections, category));
            }
        }

        // filter collection/category by allowed types
        if (allowedUris != null) {
            LinkedHashSet<URI> result = new LinkedHashSet<>();
            for (URI uri : (HashSet<URI>) allowedUris) {
                // remove not allowed type
                if (allowedTypes.contains(getWordType(uri))) {
                    result.add(uri);
                }
            }
            return result;
        }

        return allowedUris;
    }
}
