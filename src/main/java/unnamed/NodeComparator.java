/*
 * Orders Node objects so that LeafNode instances sort after every other node and two leaves count
 * as equal. A pair of non-leaf nodes is ordered by the Scorer when one is set, and by comparing
 * their string values when it is null.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class NodeComparator implements Comparator {

    public final Scorer scorer;
    public final RenderContext scoringContext;

    public NodeComparator(Scorer scorer, RenderContext scoringContext) {
        this.scorer = scorer;
        this.scoringContext = scoringContext;
    }

    @Override
    public final int compare(Object firstArg, Object secondArg) {
        Node first = (Node) firstArg;
        Node second = (Node) secondArg;
        boolean firstLeaf = first instanceof LeafNode;
        boolean secondLeaf = second instanceof LeafNode;
        if (firstLeaf) {
            if (secondLeaf) {
                return 0;
            }

            return 1;
        } else if (secondLeaf) {
            return -1;
        } else {
            Scorer localScorer = this.scorer;
            if (localScorer == null) {
                return first.stringValue().compareTo(second.stringValue());
            } else {
                // The scorer gets both nodes as a two-element list in argument order, and its
                // numeric result, converted and cast to int, is returned as is, so its sign
                // decides the order.
                List list = Arrays.asList(new Node[]{first, second});
                return (int) ValueConversions.toInteger(localScorer.score(this.scoringContext, list).numberValue());
            }
        }
    }
}
