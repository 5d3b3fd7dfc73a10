/*
 * Runs IdsQuery and WordSearchQuery directly, with only word-type and level filters set, against
 * the sample words the app sets up at its start. Every query result is reduced to a sorted list of
 * word ids, so the assertions do not depend on row order. After each test the database is closed
 * and its static handle cleared, so each test starts as a new process would.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import de.lorlevo.app.beans.WordType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The word type and level filters of WordDatabase that the Browse list (IdsQuery) and the German
 * search (WordSearchQuery) rest on; on the bundled sample words (src/main/db/v20_fts.sql) that App
 * copied and opened at its start.
 */
@RunWith(RobolectricTestRunner.class)
public class WordDatabaseFilterTest {

    /** As in a new process, the next App start copies the bundled database and opens it. */
    @After
    public void endProcess() {
        // Closing before clearing releases the open file, so the next start can copy a fresh
        // database over it.
        if (WordDatabase.database != null) WordDatabase.database.close();
        WordDatabase.database = null;
    }

    /** The word ids (column 1) of the cursor, sorted. */
    private static List<String> ids(Object cursor) {
        List<String> ids = new ArrayList<>();
        // Try-with-resources closes the cursor even when an assertion later fails.
        try (Cursor c = (Cursor) cursor) {
            // moveToFirst returns false on an empty cursor, so no row is read and the list stays
            // empty.
            if (c.moveToFirst()) do ids.add(c.getString(1)); while (c.moveToNext());
        }
        // Sorting makes the comparison independent of the order the query returns.
        Collections.sort(ids);
        return ids;
    }

    private static List<String> browse(Collection<WordType> types, Collection<Integer> levels) {
        // Only types and levels are set; every other filter is null.
        return ids(new IdsQuery(null, types, levels, null, null, null, null, null, null, null, null, null, 100, 0).get());
    }

    private static List<String> german(String text, Collection<WordType> types, Collection<Integer> levels, int mode) {
        // Unlike browse, the text and the mode are passed as well; mode 0 is the plain headword
        // search.
        return ids(new WordSearchQuery(null, text, types, levels, null, null, null, null, null, null, null, null, null, 100, mode).get());
    }

    /**
     * The word counts and ids in these assertions follow from the bundled sample rows.
     */
    @Test
    public void wordTypeAndLevelFiltersRestrictTheBrowseList() {
        // one type (a single id range) and a level
        assertEquals(List.of("verb:gehen", "verb:ko3nnen", "verb:machen"), browse(List.of(WordType.VERB), List.of(11)));
        // several types are or-ed in brackets, so the level still holds for each (pronomen:ich is level 11)
        assertEquals(List.of("pronomen:der", "substantiv:Band#Band_fem_ks", "substantiv:Band#Band_neut_sru"),
                browse(List.of(WordType.NOUN, WordType.PRONOUN), List.of(21, 31)));
        // an empty level list restricts nothing, an empty type list lets no word through
        assertEquals(24, browse(null, Collections.<Integer>emptyList()).size());
        assertEquals(List.of(), browse(Collections.<WordType>emptyList(), null));
    }

    @Test
    public void germanSearchKeepsTheWordTypeAndLevelFilters() {
        // "der" is the headword of an article (level 11) and of a pronoun (level 21)
        assertEquals(List.of("artikel:der", "pronomen:der"), german("der", null, null, 0));
        // Limiting to pronouns drops the article that shares the headword.
        assertEquals(List.of("pronomen:der"), german("der", List.of(WordType.PRONOUN), null, 0));
        // prefix search (mode 1): three nouns "Band" of levels 21, 32 and 31
        assertEquals(List.of("substantiv:Band#Band_mask_seu", "substantiv:Band#Band_neut_sru"), german("Band", null, List.of(31, 32), 1));
    }
}
