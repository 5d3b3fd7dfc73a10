/*
 * Parcelable holding a version, an optional byte array and flags. They are written as numbered
 * fields 1, 2 and 3 inside an object opened by ParcelWriter.beginObject and closed by
 * finishObject. The no-argument constructor gives null bytes, version 1 and flags 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableBytes extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableBytes> CREATOR;

    public final int flags;

    public final byte[] bytes;
    public final int version;

    public ParcelableBytes(final byte[] original, final int version, final int flags) {
        this.version = version;
        byte[] bytes;
        if (original == null) {
            bytes = null;
        } else {
            // The array is copied, so later writes to the caller's array do not reach this object.
            // Null stays null.
            bytes = Arrays.copyOf(original, original.length);
        }
        this.bytes = bytes;
        this.flags = flags;
    }

    static {
        CREATOR = new ParcelCreator(28);
    }

    public ParcelableBytes() {
        this(null, 1, 1);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // finishObject receives the start position returned here, which closes everything written
        // in between as one object. Each int field is preceded by writeHeader with its field
        // number, while the byte array is written by writeByteArray under number 2.
        final int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeByteArray(parcel, 2, this.bytes);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.finishObject(parcel, start);
    }
}
