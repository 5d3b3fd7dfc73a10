/*
 * Client-side binder proxy that forwards a Bundle for load, delete and save calls. Each call
 * obtains a parcel, writes the bundle through ParcelUtils and passes it to the inherited transact.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class CallbackProxy extends BinderProxy implements CallbackInterface {
    public CallbackProxy(final IBinder binder, final String descriptor, final int kind) {
        super(binder, descriptor, kind);
    }

    @Override
    public final void transactDelete(final Bundle bundle) {
        // Only the transaction code differs between the three calls: 1 for load, 2 for delete, 3
        // for save.
        final Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, bundle);
        transact(parcel, 2);
    }

    @Override
    public final void transactLoad(final Bundle bundle) {
        final Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, bundle);
        transact(parcel, 1);
    }

    @Override
    public final void transactSave(final Bundle bundle) {
        final Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, bundle);
        transact(parcel, 3);
    }
}
