/*
 * Stores whether a search view is iconified next to the parent's saved state. The flag is written
 * after the superclass data, and the parcel constructor reads it back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchViewSavedState extends AbsSavedState {
    public boolean isIconified;
    public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new SavedStateCreator(10);

    public SearchViewSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        isIconified = (Boolean) source.readValue(null);
    }

    @Override
    public final String toString() {
        return
            "SearchView.SavedState{"
            + Integer.toHexString(System.identityHashCode(this))
            + " isIconified=" + isIconified
            + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(isIconified);
    }

    /**
     * Used when saving state; isIconified stays false until the caller sets it.
     */
    public SearchViewSavedState(Parcelable superState) {
        super(superState);
    }
}
