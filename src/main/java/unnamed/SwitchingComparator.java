/*
 * Compares two objects by one of two strategies, chosen by the id given at construction and using
 * the stored target as helper. Id 0 orders by ascending WordDistance value. Any other id orders by
 * descending ScoreSource score.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;

public final class SwitchingComparator implements Comparator {

    public final int id;
    public final Object target;

    public SwitchingComparator(int i, Object obj){
        id = i;
        target = obj;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (id) {
            case 0:
                WordDistance dist = (WordDistance) target;
                int distA = dist.distance(a);
                int distB = dist.distance(b);
                final int diff = distA - distB;
                // Equal distances fall back to the class names, so two objects of one class with
                // the same distance compare as 0.
                if (diff == 0)
                    return a.getClass().getName().compareTo(b.getClass().getName());
                else
                    return diff;

            default:
                // Reading the field makes sure ScoreRegistry is initialized
                HashMap registry = ScoreRegistry.entries;
                ScoreSource ss = (ScoreSource) target;
                // Subtracting a's score from b's puts higher scores first: scores 7 and 3 give -4,
                // so a sorts before b.
                return ss.score(b) - ss.score(a);
        }
    }
}
