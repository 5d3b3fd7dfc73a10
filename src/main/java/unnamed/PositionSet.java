/*
 * Presents one sorted slice of a MergedSortedMap's slots array as a Set view. The offsets array
 * marks the slice boundaries, and index -1 selects the slice before offsets[0].
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class PositionSet extends AbstractSet {
    public PositionSet(MergedSortedMap map, int index) {
        super();
        this.backing = map;
        this.index = index;
    }

    @Override
    public final boolean contains(Object element) {
        int start = this.getStart();
        int end = this.getEnd();
        // Binary search needs the slice sorted by the comparator chosen here: KEY_COMPARATOR for
        // index -1 and LogFormatter.COMPARATOR otherwise.
        return Arrays.binarySearch(this.backing.slots, start, end, element, (this.index == -1 ? MergedSortedMap.KEY_COMPARATOR : LogFormatter.COMPARATOR)) >= 0;
    }

    // Index -1 covers the range starting at 0.
    public final int getStart() {
        int index = this.index;
        return index == -1 ? 0 : this.backing.offsets[index];
    }

    @Override
    public final Iterator iterator() {
        return new SetIterator(this, 0);
    }

    /**
     * With offsets {2, 5}, index -1 spans [0, 2) and index 0 spans [2, 5), giving sizes 2 and 3.
     */
    public final int getEnd() {
        return this.backing.offsets[this.index + 1];
    }

    @Override
    public final int size() {
        int start = this.getStart();
        return this.getEnd() - start;
    }

    public final MergedSortedMap backing;
    public final int index;
}
