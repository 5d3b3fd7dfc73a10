/*
 * Parcelable wrapper around one PendingIntent, written as a single-field object and rebuilt
 * through a SafeParcelCreator.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentHolder extends SafeParcelableBase {
    public static final Parcelable.Creator<PendingIntentHolder> CREATOR = new SafeParcelCreator(21);
    public final PendingIntent pendingIntent;

    public PendingIntentHolder(PendingIntent pendingIntent) {
        // getClass() throws NullPointerException on a null argument, so a holder never stores
        // null.
        pendingIntent.getClass();
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        // The header position returned here must be handed to finishObjectHeader once field 1 is
        // written.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, i);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
