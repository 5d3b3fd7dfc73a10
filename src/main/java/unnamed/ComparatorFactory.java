/*
 * One comparator class for three unrelated element types, with the kind fixed at construction. The
 * caller must pair the kind with the matching element type, or the casts throw ClassCastException.
 */
package unnamed;

import de.lorlevo.app.beans.ConversationOverview;
import de.lorlevo.app.beans.TranslationOverview;

import java.util.Comparator;

/**
 * kind 0 orders chat overviews (ChatStore) and kind 11 the translator history (TaskThread) newest
 * first, so trimming from the end drops the oldest. kind 7 orders the word score keys
 * (UserSyncConsumer) by natural string order.
 */
public final class ComparatorFactory implements Comparator {
    public final int kind;

    public ComparatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                // Comparing b before a sorts descending; for example, access times 200 and 100
                // sort 200 first.
                return Long.compare(((ConversationOverview) b).getAccessTime(), ((ConversationOverview) a).getAccessTime());
            case 7:
                // Compares by UTF-16 code units, so "B" sorts before "a".
                return ((String) a).compareTo((String) b);
            // Every kind other than 0 and 7 lands here and casts to TranslationOverview.
            default:
                return Long.compare(((TranslationOverview) b).getTime(), ((TranslationOverview) a).getTime());
        }
    }
}
