/*
 * Holds one event record (a name, a time, an optional error object, a bundle of extras and four
 * strings) and writes it to a Parcel as numbered fields between a begin call and a finish call.
 * Only timestamp and origin can be changed after construction; the other fields are final.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class EventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new ParcelCreator(6);
    public final String name;
    public long timestamp;
    public AdError origin;
    public final Bundle extras;
    public final String tag;
    public final String source;
    public final String channel;
    public final String label;

    public EventParcel(String eventName, long timeMillis, AdError adError, Bundle bundle, String tag, String source, String channel, String label) {
        this.name = eventName;
        this.timestamp = timeMillis;
        this.origin = adError;
        this.extras = bundle;
        this.tag = tag;
        this.source = source;
        this.channel = channel;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is handed to finishObject at the end, so every field write must
        // happen between these two calls.
        int start = ParcelWriter.beginObject(parcel, 20293);
        String name = this.name;
        ParcelWriter.writeString(parcel, 1, name);
        long timeMillis = this.timestamp;
        // The long has no helper call. A header for field 2 declaring size 8 is written, then the
        // raw value, which matches the eight bytes writeLong emits.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(timeMillis);
        // Field numbers run from 1 to 8 in constructor order, so changing a number changes the
        // parcel layout.
        ParcelWriter.writeParcelable(parcel, 3, this.origin, flags);
        ParcelWriter.writeBundle(parcel, 4, this.extras);
        String tag = this.tag;
        ParcelWriter.writeString(parcel, 5, tag);
        ParcelWriter.writeString(parcel, 6, this.source);
        ParcelWriter.writeString(parcel, 7, this.channel);
        ParcelWriter.writeString(parcel, 8, this.label);
        ParcelWriter.finishObject(parcel, start);
    }
}
