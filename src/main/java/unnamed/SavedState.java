/*
 * Saved view state that adds a SparseArray of Parcelables to the base state. The array is written
 * as a count, an int array of keys and a Parcelable array of values in index order. The Parcel
 * constructor reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SavedState extends BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR;

    public SparseArray sparseArray;

    public SavedState(final Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        int size;
        // A null array is written as size 0 with empty arrays, so reading it back gives an empty
        // SparseArray, not null.
        if (this.sparseArray != null) {
            size = this.sparseArray.size();
        } else {
            size = 0;
        }
        parcel.writeInt(size);
        final int[] array = new int[size];
        final Parcelable[] array2 = new Parcelable[size];
        for (int i = 0; i < size; ++i) {
            array[i] = this.sparseArray.keyAt(i);
            // Every value must be a Parcelable, or this cast throws.
            array2[i] = (Parcelable) this.sparseArray.valueAt(i);
        }
        parcel.writeIntArray(array);
        parcel.writeParcelableArray(array2, n);
    }

    static {
        CREATOR = new StateCreator(3);
    }

    public SavedState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        final int int1 = parcel.readInt();
        final int[] array = new int[int1];
        parcel.readIntArray(array);
        final Parcelable[] parcelableArray = parcel.readParcelableArray(classLoader);
        // Keys arrive in the ascending order that keyAt produced, so append adds each one at the
        // end.
        this.sparseArray = new SparseArray(int1);
        for (int i = 0; i < int1; ++i) {
            this.sparseArray.append(array[i], parcelableArray[i]);
        }
    }
}
