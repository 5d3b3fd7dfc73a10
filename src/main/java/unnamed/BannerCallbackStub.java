/*
 * Handles banner callbacks that a remote ad service sends over Binder. Each transaction code
 * becomes an update to the shared AdBannerState, followed by a call on the delegate listener held
 * by RewardedCallbackHolder. onTransact reads the code's arguments from the data parcel and stores
 * any returned view or interscroller ad before notifying the delegate. Codes 1 and 4 both end in
 * onAdStarted, code 2 reports a failure message and code 3 forwards an AdError.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

public final class BannerCallbackStub extends RemoteStubBase implements BannerCallback {
    public final AdBannerState bannerState;
    public final RewardedCallbackHolder callbacks;

    public BannerCallbackStub(AdBannerState setupData, RewardedCallbackHolder callbacks) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
        this.bannerState = setupData;
        this.callbacks = callbacks;
    }

    @Override
    public final boolean onTransact(int code, Parcel dataParcel, Parcel replyParcel) {
        MediationInterscrollerAd interscrollerAd;
        final AdBannerState bannerState = this.bannerState;
        RewardedCallbackHolder callbackBridge = this.callbacks;
        // An unknown code falls to default and returns false with nothing written to the reply
        // parcel.
        switch (code) {
            case 1: {
                ClientCallback wrapper = ObjectWrapperUtils.asInterface(dataParcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(dataParcel);
                // The view is stored before the delegate is notified, so the shared state is
                // already set when onAdStarted runs.
                bannerState.view = (View) ObjectWrapperUtils.unwrap(wrapper);
                ((DelegatingAdListener) callbackBridge.delegate).onAdStarted();
                break;
            }
            case 3: {
                AdError adError = (AdError) ParcelUtils.readTypedObject(dataParcel, AdError.CREATOR);
                ParcelUtils.enforceNoDataAvail(dataParcel);
                notifyAdLoaded(adError);
                break;
            }
            case 2: {
                String message = dataParcel.readString();
                ParcelUtils.enforceNoDataAvail(dataParcel);
                ((DelegatingAdListener) callbackBridge.delegate).onAdFailedWithMessage(0, message);
                break;
            }
            case 4: {
                IBinder iBinder = dataParcel.readStrongBinder();
                if (iBinder == null) {
                    interscrollerAd = null;
                } else {
                    // A binder from this process yields its local MediationInterscrollerAd
                    // directly, and any other binder is wrapped in a new proxy. A null binder
                    // stores null as the ad.
                    IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
                    if (localInterface instanceof MediationInterscrollerAd) {
                        interscrollerAd = (MediationInterscrollerAd) localInterface;
                    } else {
                        interscrollerAd = new MediationInterscrollerAd(iBinder);
                    }
                }
                ParcelUtils.enforceNoDataAvail(dataParcel);
                bannerState.interscrollerAd = interscrollerAd;
                ((DelegatingAdListener) callbackBridge.delegate).onAdStarted();
                break;
            }
            default:
                return false;
        }
        // Only handled codes get here, so every handled transaction writes the no-exception marker
        // before returning true.
        replyParcel.writeNoException();
        return true;
    }

    @Override
    public final void notifyAdLoaded(AdError adError) {
        ((DelegatingAdListener) this.callbacks.delegate).onAppEvent(adError);
    }
}
