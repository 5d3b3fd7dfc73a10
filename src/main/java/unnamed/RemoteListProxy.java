/*
 * Binder proxy whose sendList writes a list of Parcelables into a parcel from obtainParcel and
 * hands that parcel to transactParcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class RemoteListProxy extends BaseBinderProxy implements ListCallback {
    @Override
    public final void sendList(List list) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeTypedList(list);
        transactParcel(parcel);
    }

    public RemoteListProxy(IBinder binder, String s, int i) {
        super(binder, s, i);
    }
}
