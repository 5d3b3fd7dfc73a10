/*
 * A plain mutable holder: one payload, closed and ready flags, and a capacity fixed at
 * construction.
 */
package unnamed;

public final class Slot {
    public boolean closed;
    public boolean ready;
    public Payload payload;
    public final int capacity;

    public Slot(int capacity) {
        this.capacity = capacity;
    }
}
