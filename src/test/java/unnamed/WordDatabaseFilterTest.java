package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.lorlevo.app.beans.WordType;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The word type and level filters of WordDatabase, run against a small database file: the
 * Browse list (IdsQuery) and the German search (WordSearchQuery) both rest on them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WordDatabaseFilterTest {

    private File dir;

    @Before
    public void createDatabase() throws Exception {
        dir = Files.createTempDirectory("words").toFile();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "v20_fts.db"), null);
        db.execSQL("create table words (id text unique, main text, base1 text, base2 text, base3 text, base4 text, time integer,"
                + " level integer, sorting text, irr integer, irr_ambig integer, aux text, aux_ambig integer, sep integer, rfl integer,"
                + " unp integer, gns text, \"end\" text, end2 text, plr_ambig integer, gnt_ambig integer, coord integer, deg integer, dgs integer)");
        db.execSQL("create table texts (word_rowid integer, type integer, language text default '', text text collate nocase,"
                + " position integer, unverified integer, cluster text, numbers text)");
        db.execSQL("create table attributes (word_rowid integer, type integer, attribute text, opt integer, position integer)");
        Object[][] words = {
                {"verb:gehen", 11, "gehen"}, {"verb:laufen", 21, "laufen"},
                {"substantiv:Gang_mask_se", 11, "Gang"}, {"adjektiv:gut", 11, "gut"}};
        for (Object[] word : words) {
            db.execSQL("insert into words (id, main, level, sorting) values (?, ?, ?, ?)", new Object[]{word[0], word[2], word[1], word[2]});
        }
        // German headword texts (type 10): "gang" is both a noun and a form-like verb hit
        db.execSQL("insert into texts (word_rowid, type, language, text) select rowid, 10, '', sorting from words");
        db.execSQL("insert into texts (word_rowid, type, language, text) select rowid, 20, '', 'Gang' from words where id = 'verb:gehen'");
        db.close();
        WordDatabase.databaseDir = dir.getAbsolutePath() + File.separator;
        WordDatabase.database = null;
        WordDatabase.openError = null;
    }

    @After
    public void closeDatabase() {
        if (WordDatabase.database != null) WordDatabase.database.close();
        WordDatabase.database = null;
        WordDatabase.openError = null;
    }

    private static List<String> ids(Object cursor) {
        List<String> ids = new ArrayList<>();
        try (Cursor c = (Cursor) cursor) {
            if (c.moveToFirst()) do ids.add(c.getString(1)); while (c.moveToNext());
        }
        Collections.sort(ids);
        return ids;
    }

    private static IdsQuery browse(List<WordType> types, List<Integer> levels) {
        return new IdsQuery(null, types, levels, null, null, null, null, null, null, null, null, null, 100, 0);
    }

    @Test
    public void wordTypeAndLevelFiltersRestrictTheBrowseList() {
        assertEquals(Arrays.asList("verb:gehen"), ids(browse(Collections.singletonList(WordType.VERB), Collections.singletonList(11)).get()));
        assertEquals(Arrays.asList("substantiv:Gang_mask_se", "verb:gehen", "verb:laufen"),
                ids(browse(Arrays.asList(WordType.VERB, WordType.NOUN), null).get()));
        // no level filter when the list is empty, but no word at all for an empty type list
        assertEquals(4, ids(browse(null, Collections.<Integer>emptyList()).get()).size());
        assertEquals(Collections.emptyList(), ids(browse(Collections.<WordType>emptyList(), null).get()));
    }

    @Test
    public void filterClausesAreJoinedWithAnd() {
        assertNull(WordDatabase.levelFilter(null));
        assertEquals(" level in (11, 21) ", WordDatabase.levelFilter(Arrays.asList(11, 21)));
        assertEquals("( words.id between 'verb:' and 'verb:\ufffd\ufffd\ufffd'  or  words.id between 'pronomen:' and 'pronomen:\ufffd\ufffd\ufffd' )",
                WordDatabase.wordTypesFilter(Arrays.asList(WordType.VERB, WordType.PRONOUN)));
        assertEquals(" level in (11)  and  sep > 0 ",
                WordDatabase.joinAndFilters(null, WordDatabase.levelFilter(Collections.singletonList(11)), WordDatabase.separableFilter(true)));
    }

    @Test
    public void germanSearchKeepsTheWordTypeFilter() {
        // "Gang" is the noun's headword and a further form (type 20) of the verb
        WordSearchQuery all = new WordSearchQuery(null, "Gang", null, null, null, null, null, null, null, null, null, null, null, 100, 0);
        assertEquals(Arrays.asList("substantiv:Gang_mask_se", "verb:gehen"), ids(all.get()));
        WordSearchQuery verbs = new WordSearchQuery(null, "Gang", Collections.singletonList(WordType.VERB), null, null, null, null, null, null, null, null, null, null, 100, 0);
        assertEquals(Arrays.asList("verb:gehen"), ids(verbs.get()));
        // prefix search (mode 1) with a level filter
        WordSearchQuery prefix = new WordSearchQuery(null, "ge", null, Collections.singletonList(11), null, null, null, null, null, null, null, null, null, 100, 1);
        assertEquals(Arrays.asList("verb:gehen"), ids(prefix.get()));
    }
}
