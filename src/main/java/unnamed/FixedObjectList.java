/*
 * Read-only list over the first size entries of a backing array, starting at index 0. EMPTY wraps
 * a zero-length array.
 */
package unnamed;

import java.util.Objects;

public final class FixedObjectList extends ImmutableList {
    public static final FixedObjectList EMPTY = new FixedObjectList(new Object[0], 0);
    public final transient int size;

   public final transient Object[] array;

    /**
     * Keeps the given array reference without copying; size must not exceed its length or
     * copyIntoArray fails.
     */
    public FixedObjectList(Object[] objArr, int i) {
        this.array = objArr;
        this.size = i;
    }

    @Override
    public final int copyIntoArray(Object[] objArr, int i) {
        Object[] objArr2 = this.array;
        int i2 = this.size;
        System.arraycopy(objArr2, 0, objArr, i, i2);
        return i + i2;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final Object get(int i) {
        // Bounds are checked against size, not the array length, and a null slot fails
        // requireNonNull.
        HashUtils.checkElementIndex(i, this.size);
        Object obj = this.array[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
