/*
 * Carries one set of search filters and runs them as a database query only when get is called, so
 * the query can be built now and run later by whoever holds the CursorProvider. Every field goes
 * unchanged to WordDatabase. Only mode is read here, and only its parity decides between exact and
 * prefix matching.
 */
package unnamed;

import de.lorlevo.app.beans.Auxiliary;

import java.util.Collection;
import java.util.Set;

/**
 * Words whose translation in one language matches the search text. Even modes look for the exact
 * text (WordDatabase.queryExactTexts), odd modes for the text as a prefix (queryPrefixTexts); the
 * mode pairs 0/1 to 6/7 only tell apart the sources of WordStore.searchWords.
 */
public final class TranslationQuery implements CursorProvider {
    public final Collection ids;
    public final String text;
    public final String language;
    public final Collection wordTypes;
    public final Collection levels;
    public final String textLike;
    public final Boolean irregular;
    public final Boolean separable;
    public final Auxiliary auxiliary;
    public final Set genera;
    public final Set cases;
    public final Boolean reflexive;
    public final Boolean accusative;
    public final Boolean mandatory;
    public final int limit;
    public final int mode;

    /**
     * Only stores the arguments; nothing is checked or queried until get.
     */
    public TranslationQuery(Collection ids, String text, String language, Collection wordTypes, Collection levels, String textLike, Boolean irregular, Boolean separable, Auxiliary auxiliary, Set genera, Set cases, Boolean reflexive, Boolean accusative, Boolean mandatory, int limit, int mode) {
        this.ids = ids;
        this.text = text;
        this.language = language;
        this.wordTypes = wordTypes;
        this.levels = levels;
        this.textLike = textLike;
        this.irregular = irregular;
        this.separable = separable;
        this.auxiliary = auxiliary;
        this.genera = genera;
        this.cases = cases;
        this.reflexive = reflexive;
        this.accusative = accusative;
        this.mandatory = mandatory;
        this.limit = limit;
        this.mode = mode;
    }

    @Override
    public final Object get() {
        // Example: modes 0, 2, 4 and 6 match the text exactly, while 1, 3, 5 and 7 match it as a
        // prefix. A negative odd mode gives -1 here and also goes to the prefix query.
        if (mode % 2 == 0) {
            return WordDatabase.queryExactTexts(ids, text, language, wordTypes, levels, textLike, irregular, separable, auxiliary, genera, cases, reflexive, accusative, mandatory, limit);
        }
        return WordDatabase.queryPrefixTexts(ids, text, language, wordTypes, levels, textLike, irregular, separable, auxiliary, genera, cases, reflexive, accusative, mandatory, limit);
    }
}
