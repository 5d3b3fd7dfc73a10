/*
 * Captures every filter of a word query at construction and runs nothing until get is called. At
 * that point all fields except mode go to WordDatabase.queryWords in declaration order. An
 * instance can therefore be created early and handed to DbRowIterator, which runs the query later.
 */
package unnamed;

import de.lorlevo.app.beans.Auxiliary;

import java.util.Collection;
import java.util.Set;

/**
 * Words selected by id and filters only, without search text (WordDatabase.queryWords). Null ids
 * select every word the filters allow. Modes 0 (all allowed ids) and 1 (relevant ids of a search)
 * run the same query.
 */
public final class IdsQuery implements CursorProvider {
    public final Collection ids;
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
    /**
     * limit and every filter reach queryWords unchanged; what a null filter or a limit of zero
     * means is decided there.
     */
    public final int limit;
    public final int mode;

    public IdsQuery(Collection ids, Collection wordTypes, Collection levels, String textLike, Boolean irregular, Boolean separable, Auxiliary auxiliary, Set genera, Set cases, Boolean reflexive, Boolean accusative, Boolean mandatory, int limit, int mode) {
        this.ids = ids;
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
        // The result is returned as Object, as CursorProvider requires, so callers cast it and
        // handle null.
        return WordDatabase.queryWords(ids, wordTypes, levels, textLike, irregular, separable, auxiliary, genera, cases, reflexive, accusative, mandatory, limit);
    }
}
