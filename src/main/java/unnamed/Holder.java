/*
 * Holds one Finishable handle in a final field set by the constructor.
 */
package unnamed;

public final class Holder {
    public final Finishable handle;

    public Holder(Finishable handle) {
        this.handle = handle;
    }
}
