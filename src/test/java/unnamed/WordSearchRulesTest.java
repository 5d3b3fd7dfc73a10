package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.Word;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search rules the word list rests on: exact hits before prefix hits, umlauts and case folded
 * by WordStore.normalizeSearchText, translations searched in the chosen translation language.
 */
@RunWith(RobolectricTestRunner.class)
public class WordSearchRulesTest {

    @Before
    public void installSampleWords() {
        SampleWordsDatabase.install(RuntimeEnvironment.getApplication());
        AppPreferences.addWordInfo("translation");
        AppPreferences.setTranslationLanguage("en");
    }

    static List<String> search(String text, SearchLanguageSetting language) {
        Iterator it = WordStore.searchWords(null, null, text, language, null, null, null, null, null, null, null, null, null, null, null, null, 0, 16);
        List<String> mains = new ArrayList<>();
        while (it.hasNext()) {
            Word word = (Word) it.next();
            if (word != null) mains.add(word.getWord());
        }
        return mains;
    }

    @Test
    public void normalizeSearchTextFoldsCaseAndUmlauts() {
        assertEquals("bar", WordStore.normalizeSearchText("B\u00c4R", true));
        assertEquals("bar", WordStore.normalizeSearchText("B\u00e4r", true));
        assertEquals("strasse", WordStore.normalizeSearchText("Stra\u00dfe", true));
        assertEquals("entree", WordStore.normalizeSearchText("Entr\u00e9e", false));
    }

    @Test
    public void exactHitComesBeforePrefixHits() {
        List<String> hits = search("haus", SearchLanguageSetting.GERMAN);
        assertEquals("Haus", hits.get(0));
        assertTrue(hits.containsAll(List.of("Hausaufgabe", "Haust\u00fcr")));
        assertEquals(3, hits.size());
    }

    @Test
    public void umlautAndCaseAreFoldedInTheSearch() {
        List<String> hits = search("BAR", SearchLanguageSetting.GERMAN);
        assertEquals("B\u00e4r", hits.get(0));
        assertTrue(hits.contains("B\u00e4renhunger"));
    }

    @Test
    public void translationIsSearchedInTheTranslationLanguage() {
        assertEquals(List.of("Haus"), search("house", SearchLanguageSetting.TRANSLATIONS));
        AppPreferences.setTranslationLanguage("fr");
        assertTrue(search("house", SearchLanguageSetting.TRANSLATIONS).isEmpty());
        assertEquals("Haus", search("maison", SearchLanguageSetting.TRANSLATIONS).get(0));
    }
}
