/*
 * Passes incoming binder transactions for the ad listener interface to the abstract callbacks a
 * subclass implements. Codes 1 to 9 each write a no-exception reply, and all but 3 call a
 * callback; any other code returns false.
 */
package unnamed;

import android.os.Parcel;

/**
 * Binder stub for {@code IAdListener}.
 */
public abstract class AdListenerStub extends RemoteStubBase implements IAdListener {
    public AdListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final boolean onTransact(int i, Parcel data, Parcel reply) {
        switch (i) {
            // Codes 1, 4, 5, 6, 7 and 9 take no arguments. Only 2 and 8 read from data, and both
            // call enforceNoDataAvail before their callback.
            case 1:
                onAdClicked();
                break;
            case 2:
                int i2 = data.readInt();
                ParcelReader.enforceNoDataAvail(data);
                onAdFailedToLoad(i2);
                break;
            case 3:
                break;
            case 4:
                onAdClosed();
                break;
            case 5:
                onAdOpened();
                break;
            case 6:
                onAdImpression();
                break;
            case 7:
                onAdLeftApplication();
                break;
            case 8:
               pj5 errorParcel = (pj5) ParcelReader.createParcelable(data, pj5.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                onAdLoaded(errorParcel);
                break;
            case 9:
                onAdSwipeGestureClicked();
                break;
            // Unknown codes return false with no reply written.
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
