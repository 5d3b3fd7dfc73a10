/*
 * Immutable start and end pair with an inclusive flag. EMPTY runs from 0 to 0 and is not
 * inclusive, ofStart leaves end at -1, and the second constructor only reorders the parameters.
 */
package unnamed;

public final class IndexRange {

    public static final IndexRange EMPTY = new IndexRange(0, 0, false);

    public final boolean inclusive;

    public final int start;

    public final int end;

    public IndexRange(int start, int end, boolean inclusive) {
        this.inclusive = inclusive;
        this.start = start;
        this.end = end;
    }

    public static IndexRange ofStart(int start) {
        return new IndexRange(start, -1, false);
    }

    public IndexRange(int start, boolean inclusive, int end) {
        this.start = start;
        this.inclusive = inclusive;
        this.end = end;
    }
}
