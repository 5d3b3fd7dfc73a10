/*
 * Turns the rows of a cursor, fetched lazily from a CursorProvider, into Sentence objects when
 * kind is 0 and Word objects otherwise. The first hasNext or next calls ensureLoaded, which
 * fetches the cursor, moves to the first row and calls readRow. readRow fills current with the
 * object for the row under the cursor, and next returns it, clears current and advances the cursor
 * to read the following row. The limit check runs before each row is read, so iteration ends as
 * soon as the passed-in set holds limit ids. The cursor is closed when rows run out, when the
 * limit is reached, or on close.
 */
package unnamed;

import android.database.Cursor;

import de.lorlevo.app.beans.Adjective;
import de.lorlevo.app.beans.Adverb;
import de.lorlevo.app.beans.Article;
import de.lorlevo.app.beans.Auxiliary;
import de.lorlevo.app.beans.Conjunction;
import de.lorlevo.app.beans.Genus;
import de.lorlevo.app.beans.Noun;
import de.lorlevo.app.beans.NounClass;
import de.lorlevo.app.beans.Particle;
import de.lorlevo.app.beans.Preposition;
import de.lorlevo.app.beans.Pronoun;
import de.lorlevo.app.beans.SearchType;
import de.lorlevo.app.beans.Sentence;
import de.lorlevo.app.beans.SentenceStructure;
import de.lorlevo.app.beans.Verb;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;

import java.io.Closeable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Wraps a {@link Cursor} as an iterator of {@link Word}s or {@link Sentence}s, recording each id in a shared set and stopping once the set reaches the limit. */
public final class DbRowIterator implements Iterator<Object>, Closeable {
    /**
     * 0 selects Sentence rows read through a SentenceQuery; any other value selects Word rows.
     */
    public final int kind;
    public final CursorProvider source;
    /**
     * Maximum size seenIds may reach before reading stops. The check uses the set's whole size, so
     * ids already in a set passed in from elsewhere count too.
     */
    public final int limit;
    /**
     * Each returned row's id is added here; a repeated id does not grow the set, so it counts
     * toward limit once.
     */
    public final HashSet seenIds;
    /**
     * Null until ensureLoaded gets a cursor. It stays set even after closing, which keeps
     * ensureLoaded from querying again.
     */
    public Cursor cursor;
    /**
     * Object built from the cursor's current row and not yet returned by next; null means nothing
     * is pending.
     */
    public Object current;

    public DbRowIterator(CursorProvider source, HashSet seenIds, int limit, int kind) {
        this.kind = kind;
        this.source = source;
        this.limit = limit;
        this.seenIds = seenIds;
        this.current = null;
    }


    /**
     * Builds one object from the current row into current, but only while seenIds is below limit.
     * When no object is produced, the cursor is closed, so hasNext then sees a null current and
     * iteration ends.
     */
    public final void readRow() {
        switch (kind) {
            case 0 -> {
                if (seenIds.size() < limit && cursor != null) {
                    Sentence sentence = new Sentence();
                    sentence.setSource(2);
                    sentence.setRowId(cursor.getInt(0));
                    sentence.setId(cursor.getString(1));
                    sentence.setNiveau(WordDatabase.readInteger(cursor, 2));
                    sentence.setStructure((SentenceStructure) WordDatabase.readEnum(cursor, 3, SentenceStructure.class));
                    sentence.setPattern(cursor.getString(4));
                    sentence.setChunks(SearchOverviewStore.splitList(cursor.getString(5)));
                    String idx = cursor.getString(6);
                    List<URI> ids;
                    if (idx == null) {
                        ids = Collections.emptyList();
                    } else {
                        // Entries have the form uri@indices, separated by ';'
                        URI[] result = new URI[0];
                        // The array grows to fit the largest index seen, so each index names the
                        // slot of its URI. For example, one part with indices 0 and 2 and another
                        // with index 1 give length 3: the first URI at slots 0 and 2 and the
                        // second at slot 1. Slots that no index names stay null.
                        for (String part : idx.split(";")) {
                            String[] keyValue = part.split("@");
                            // Parts that do not split into exactly two pieces on '@' are skipped
                            // instead of failing the row.
                            if (keyValue.length != 2) continue;
                            try {
                                URI id = new URI(keyValue[0]);
                                for (int i : (Set<Integer>) SearchOverviewStore.parseIntSet(keyValue[1])) {
                                    result = Arrays.copyOf(result, Math.max(result.length, i + 1));
                                    result[i] = id;
                                }
                            } catch (URISyntaxException ignored) {
                            }
                        }
                        ids = Arrays.asList(result);
                    }
                    sentence.setIds(ids);
                    if (sentence != null) {
                        seenIds.add(sentence.getId());
                        sentence.setSource(2);
                        current = sentence;
                    }
                }
                // Closes the cursor when this call produced no sentence, which happens once the
                // limit is reached.
                if (cursor != null && (Sentence) current == null) cursor.close();
            }
            default -> {
                if (seenIds.size() < limit && cursor != null) {
                    Word word = null;
                    // Column 1 holds the word's URI. URI.create throws on a malformed value here,
                    // unlike the sentence path, which skips bad URIs.
                    URI id = URI.create(cursor.getString(1));
                    WordType type = WordStore.getWordType(id);
                    // The subclass follows the type WordStore reports for the id; any type not
                    // listed, including null, becomes a Particle.
                    if (type == WordType.VERB) word = new Verb(id);
                    else if (type == WordType.NOUN) word = new Noun(id);
                    else if (type == WordType.ADJECTIVE) word = new Adjective(id);
                    else if (type == WordType.ARTICLE) word = new Article(id);
                    else if (type == WordType.PRONOUN) word = new Pronoun(id);
                    else if (type == WordType.ADVERB) word = new Adverb(id);
                    else if (type == WordType.PREPOSITION) word = new Preposition(id);
                    else if (type == WordType.CONJUNCTION) word = new Conjunction(id);
                    else word = new Particle(id);
                    word.setRowId(cursor.getInt(0));
                    word.setSearchType(SearchType.valueOf(WordDatabase.readInteger(cursor, 2)));
                    word.setMain(cursor.getString(3));
                    word.setBase1(cursor.getString(4));
                    word.setBase2(cursor.getString(5));
                    word.setBase3(cursor.getString(6));
                    word.setBase4(cursor.getString(7));

                    word.setTime(cursor.getLong(8));
                    word.setLevel(WordDatabase.readInteger(cursor, 9));
                    word.setSorting(cursor.getString(10));

                    // Columns 11 to 25 hold type-specific fields and are read only for the
                    // matching subclass: Verb reads 11 to 17, Noun 18 to 22, Conjunction 23, and
                    // Adjective 24 and 25.
                    if (word instanceof Verb) {
                        Verb verb = (Verb) word;
                        verb.setIrregular(WordDatabase.readBoolean(cursor, 11));
                        verb.setIrregularAmbiguous(WordDatabase.readBoolean(cursor, 12));
                        verb.setAuxiliary((Auxiliary) WordDatabase.readEnum(cursor, 13, Auxiliary.class));
                        verb.setAuxiliaryAmbiguous(WordDatabase.readBoolean(cursor, 14));
                        verb.setSeparable(WordDatabase.readBoolean(cursor, 15));
                        verb.setReflexive(WordDatabase.readBoolean(cursor, 16));
                        verb.setUnpersonal(WordDatabase.readBoolean(cursor, 17));
                    }
                    if (word instanceof Noun) {
                        Noun noun = (Noun) word;
                        noun.setGenus((Genus) WordDatabase.readEnum(cursor, 18, Genus.class));
                        noun.setEnd((NounClass) WordDatabase.readEnum(cursor, 19, NounClass.class));
                        noun.setEnd2((NounClass) WordDatabase.readEnum(cursor, 20, NounClass.class));
                        noun.setPluralAmbiguous(WordDatabase.readBoolean(cursor, 21));
                        noun.setGenitiveAmbiguous(WordDatabase.readBoolean(cursor, 22));
                    }
                    if (word instanceof Conjunction) {
                        Conjunction conj = (Conjunction) word;
                        conj.setCoordination(WordDatabase.readBoolean(cursor, 23));
                    }
                    if (word instanceof Adjective) {
                        Adjective adj = (Adjective) word;
                        adj.setDegree(WordDatabase.readInteger(cursor, 24));
                        adj.setDegrees(WordDatabase.readInteger(cursor, 25));
                    }
                    if (word != null) {
                        seenIds.add(word.getId());
                        word.setSource(2);
                        // WordStore adds further data keyed by the id before the word is exposed
                        // as current.
                        WordStore.applyWordMetadata(word.getId(), word);
                        current = word;
                    }
                }
                if (cursor != null && (Word) current == null) cursor.close();
            }
        }
    }

    /**
     * Queries the source only while cursor is null. An empty result is closed at once, and a null
     * result leaves cursor null, so a later call queries again. For kind 0 the source must be a
     * SentenceQuery, or the cast fails.
     */
    public final void ensureLoaded() {
        switch (kind) {
            case 0 -> {
                if (cursor == null) {
                    cursor = (Cursor) ((SentenceQuery) this.source).get();
                    if (cursor != null) {
                        if (cursor.moveToFirst()) readRow();
                        else cursor.close();
                    }
                }
            }
            default -> {
                if (cursor == null) {
                    cursor = (Cursor) source.get();
                    if (cursor != null) {
                        if (cursor.moveToFirst()) readRow();
                        else cursor.close();
                    }
                }
            }
        }
    }


    @Override
    public final void close() {
        switch (kind) {
            case 0 -> {
                if (cursor != null) cursor.close();
            }
            default -> {
                if (cursor != null) cursor.close();
            }
        }
    }


    /**
     * Returns the pending word and reads the next row before returning, so the following word is
     * already in current. Throws NoSuchElementException when nothing is pending.
     */
    public Word nextWord() {
        ensureLoaded();
        Word result = (Word) current;
        if (result != null) {
            current = null;
            // With no further row, the cursor is closed and current stays null, which ends
            // iteration.
            if (cursor.moveToNext()) readRow();
            else cursor.close();
        } else {
            throw new java.util.NoSuchElementException();
        }
        return result;
    }

    @Override
    public final boolean hasNext() {
        // Loads the first row if needed and reports whether an object is pending. It never
        // advances the cursor, so repeated calls give the same answer.
        switch (kind) {
            case 0 -> {
                ensureLoaded();
                return (Sentence) current != null;
            }
            default -> {
                ensureLoaded();
                return (Word) current != null;
            }
        }
    }

    @Override
    public final Object next() {
        // Kind 0 mirrors nextWord for sentences; other kinds delegate to nextWord.
        switch (kind) {
            case 0 -> {
                ensureLoaded();
                Sentence result = (Sentence) current;
                if (result != null) {
                    current = null;
                    if (cursor.moveToNext()) readRow();
                    else cursor.close();
                } else {
                    throw new java.util.NoSuchElementException();
                }
                return result;
            }
            default -> {
                return nextWord();
            }
        }
    }
}
