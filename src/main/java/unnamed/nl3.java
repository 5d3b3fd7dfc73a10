/*
 * A parcelable result holding a version code, a result code and an optional Intent. s() maps
 * result code 0 to Status.v and any other code to Status.z. writeToParcel writes the three fields
 * under ids 1 to 3, with each int preceded by an s61.F call that passes size 4.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class nl3 extends o1 implements lk2 {

    public static final Parcelable.Creator<nl3> CREATOR = new di2(11);

    public final int r;
    public final int s;
    public final Intent t;

    public nl3(int versionCode, int resultCode, Intent data) {
        this.r = versionCode;
        this.s = resultCode;
        this.t = data;
    }

    @Override
    public final Status s() {
        // Only a result code of exactly 0 yields Status.v; for example, -1 or 1 both give
        // Status.z.
        return (s == 0) ? Status.v : Status.z;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = s61.G(parcel, 20293);
        s61.F(parcel, 1, 4);
        parcel.writeInt(r);
        s61.F(parcel, 2, 4);
        parcel.writeInt(s);
        s61.v(parcel, 3, t, flags);
        s61.I(parcel, start);
    }
}
