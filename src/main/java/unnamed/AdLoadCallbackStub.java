/*
 * Binder stub that unpacks calls arriving for an ad-load callback descriptor and routes them to
 * onLoaded or onLoadFailed, which are left to subclasses.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdLoadCallbackStub extends RemoteStubBase implements AdLoadCallbackInterface {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 carries no arguments, and code 2 carries one typed AdError. Any other code is
        // returned as unhandled.
        if (i == 1) {
            onLoaded();
        } else if (i != 2) {
            return false;
        } else {
            AdError adError = (AdError) ParcelUtils.readTyped(parcel, AdError.CREATOR);
            ParcelUtils.finishReading(parcel);
            onLoadFailed(adError);
        }
        parcel2.writeNoException();
        return true;
    }
}
