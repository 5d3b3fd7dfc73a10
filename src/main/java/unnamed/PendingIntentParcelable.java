/*
 * Parcelable wrapper around a single PendingIntent; equality, hashing and parcel output are all
 * based on that one intent.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PendingIntentParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PendingIntentParcelable> CREATOR = new ParcelCreator(29);
    public final PendingIntent pendingIntent;

    public PendingIntentParcelable(PendingIntent pendingIntent) {
        Preconditions.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof PendingIntentParcelable)) {
            return false;
        }
        return ObjectEquality.equal(this.pendingIntent, ((PendingIntentParcelable) o).pendingIntent);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives the same result as Objects.hash of the intent alone.
        return Arrays.hashCode(new Object[]{this.pendingIntent});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int objectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The intent is the only entry, written as field 1 inside the object header opened above.
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, i);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
