/*
 * Calls WordStore's search and text normalization directly, against the sample words the app sets
 * up at its start, with English translations switched on before each test. The search helper takes
 * up to 16 words for a text and a search-language setting and returns their headwords in result
 * order. The tests pin the order of exact and prefix hits, the folding of case, umlauts and ß, and
 * which translation language is searched. After each test the database is closed and its static
 * handle cleared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.Word;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search rules the word list rests on: exact hits before prefix hits, umlauts and case folded
 * by WordStore.normalizeSearchText, translations searched in the chosen translation language; on
 * the bundled sample words that App copied and opened at its start.
 */
@RunWith(RobolectricTestRunner.class)
public class WordSearchRulesTest {

    @Before
    public void translationsInEnglish() {
        // Translations must be among the word details for a translation search to find anything.
        AppPreferences.addWordInfo("translation");
        // English is set before each test, because one test switches the language to French.
        AppPreferences.setTranslationLanguage("en");
    }

    /** As in a new process, the next App start copies the bundled database and opens it. */
    @After
    public void endProcess() {
        if (WordDatabase.database != null) WordDatabase.database.close();
        WordDatabase.database = null;
    }

    static List<String> search(String text, SearchLanguageSetting language) {
        // Every filter is null; the final 0 and 16 leave enough room for the few hits these texts
        // give.
        Iterator it = WordStore.searchWords(null, null, text, language, null, null, null, null, null, null, null, null, null, null, null, null, 0, 16);
        List<String> mains = new ArrayList<>();
        while (it.hasNext()) {
            Word word = (Word) it.next();
            // A null entry from the iterator is skipped, so the list holds only real headwords.
            if (word != null) mains.add(word.getWord());
        }
        return mains;
    }

    @Test
    public void normalizeSearchTextFoldsCaseAndUmlauts() {
        // Upper- and lower-case umlauts fold to the same plain letter, and case is lowered.
        assertEquals("bar", WordStore.normalizeSearchText("B\u00c4R", true));
        assertEquals("bar", WordStore.normalizeSearchText("B\u00e4r", true));
        // ß becomes ss, so the folded text can be longer than the input.
        assertEquals("strasse", WordStore.normalizeSearchText("Stra\u00dfe", true));
        // The accent is removed even with false as the second argument.
        assertEquals("entree", WordStore.normalizeSearchText("Entr\u00e9e", false));
    }

    @Test
    public void exactHitComesBeforePrefixHits() {
        // "an": an exact English translation (ein), an English prefix (and: und), a German prefix (anrufen)
        assertEquals(List.of("ein", "und", "anrufen"), search("an", SearchLanguageSetting.TRANSLATIONS));
        // Searching in German puts the German prefix hit first; the two translation hits follow.
        assertEquals(List.of("anrufen", "ein", "und"), search("an", SearchLanguageSetting.GERMAN));
    }

    @Test
    public void umlautAndCaseAreFoldedInTheSearch() {
        // An all-caps query without the umlaut still finds Mädchen, so the stored text is folded
        // the same way as the query.
        assertEquals(List.of("M\u00e4dchen"), search("MADCHEN", SearchLanguageSetting.GERMAN));
        // gross matches groß through the ß to ss folding.
        assertEquals(List.of("gro\u00df"), search("gross", SearchLanguageSetting.GERMAN));
    }

    @Test
    public void translationIsSearchedInTheTranslationLanguage() {
        assertEquals(List.of("M\u00e4dchen"), search("girl", SearchLanguageSetting.TRANSLATIONS));
        AppPreferences.setTranslationLanguage("fr");
        // After switching to French, the English word no longer matches, because only the current
        // translation language is searched.
        assertTrue(search("girl", SearchLanguageSetting.TRANSLATIONS).isEmpty());
        assertEquals(List.of("M\u00e4dchen"), search("fille", SearchLanguageSetting.TRANSLATIONS));
    }
}
