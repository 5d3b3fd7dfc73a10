/*
 * Parcelable request that pairs an AdEvent account with an optional account-accessor binder, a
 * version and two flags. equals treats two requests as equal when their accounts match and both
 * binders resolve to equal accessor interfaces. writeToParcel writes the five fields as numbered
 * entries 1 to 5 inside one object header.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new ParcelCreator(19);
    public final boolean forceRefresh;
    public final IBinder accountAccessorBinder;
    public final AdEvent account;
    public final int version;
    /**
     * Written to the parcel as field 4, and forceRefresh as field 5, each as an int of 1 or 0.
     */
    public final boolean valueOf;

    public AccountRequest(int i, IBinder iBinder, AdEvent account, boolean z, boolean z2) {
        this.version = i;
        this.accountAccessorBinder = iBinder;
        this.account = account;
        this.valueOf = z;
        this.forceRefresh = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountRequest)) {
            return false;
        }
        AccountRequest accountRequest = (AccountRequest) obj;
        // The accounts are compared first, so a null account on this request throws
        // NullPointerException instead of returning false.
        if (!this.account.equals(accountRequest.account)) {
            return false;
        }
        IBinder iBinder = this.accountAccessorBinder;
        AccountAccessor accountAccessorAsInterface = null;
        AccountAccessor ownAccessor;
        // A null binder maps to a null accessor, so two requests without binders pass this step. A
        // local interface is used directly, and a remote one is wrapped in a proxy.
        if (iBinder == null) {
            ownAccessor = null;
        } else {
            int i = Constants.value;
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            ownAccessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface : new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
        }
        IBinder iBinder2 = accountRequest.accountAccessorBinder;
        if (iBinder2 != null) {
            int i2 = Constants.value;
            IInterface localInterface2 = iBinder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            accountAccessorAsInterface = localInterface2 instanceof AccountAccessor ? (AccountAccessor) localInterface2 : new AccountAccessorProxy(iBinder2, "com.google.android.gms.common.internal.IAccountAccessor", 2);
        }
        return ObjectEquality.equal(ownAccessor, accountAccessorAsInterface);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position must be passed to finishObjectHeader after the last field, which
        // closes the object.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each int is written as a header with size 4 followed by the raw value; booleans use the
        // same form with 1 or 0.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeBinder(parcel, 2, this.accountAccessorBinder);
        ParcelWriter.writeParcelable(parcel, 3, this.account, i);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.valueOf ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.forceRefresh ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
