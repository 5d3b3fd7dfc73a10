/*
 * Keeps SlotEntry objects in a SparseArray by int index. getOrCreate returns the stored entry, or
 * stores and returns a new one; entries must be set first.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseSlots {

    public SparseArray entries;

    public int size;

    public final SlotEntry getOrCreate(int index) {
        SparseArray container2 = this.entries;
        SlotEntry value = (SlotEntry) container2.get(index);
        if (value == null) {
            value = new SlotEntry();
            container2.put(index, value);
        }
        return value;
    }
}
