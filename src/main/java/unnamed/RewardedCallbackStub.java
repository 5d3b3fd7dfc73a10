/*
 * Receives binder transactions for a rewarded-ad callback interface and turns each supported code
 * into a call on the DelegatingAdListener held by the RewardedCallbackHolder. Codes 2, 3 and 4 are
 * read from the request parcel, dispatched, and answered with writeNoException, while any other
 * code returns false.
 */
package unnamed;

import android.os.Parcel;

public final class RewardedCallbackStub extends RemoteStubBase implements RewardedCallback {
    public final RewardedCallbackHolder callback;

    public RewardedCallbackStub(RewardedContext rewardedAdLoader, RewardedCallbackHolder rewardedAdLoadCallback) {
        // The descriptor names the binder interface that this stub answers for, and it has to
        // match the one the remote side uses.
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
        this.callback = rewardedAdLoadCallback;
    }

    @Override // unnamed.RemoteStubBase
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        RewardedCallbackHolder rewardedAdLoadCallback = this.callback;
        String message;
        if (i == 2) {
            ((DelegatingAdListener) rewardedAdLoadCallback.listener).onAdStarted();
        } else if (i == 3) {
            // Code 3 carries one string, which is passed on as the failure message with a fixed
            // code of 0.
            message = parcel.readString();
            ParcelHelper.checkNoDataLeft(parcel);
            ((DelegatingAdListener) rewardedAdLoadCallback.listener).onAdFailedWithMessage(0, message);
        } else if (i != 4) {
            return false;
        } else {
            // Code 4 carries one AdErrorParcel, which goes through onUserEarnedReward to the
            // listener's onAppEvent.
            AdErrorParcel error = (AdErrorParcel) ParcelHelper.readTypedObject(parcel, AdErrorParcel.CREATOR);
            ParcelHelper.checkNoDataLeft(parcel);
            onUserEarnedReward(error);
        }
        parcel2.writeNoException();
        return true;
    }

    @Override // unnamed.RewardedCallback
    public final void onUserEarnedReward(AdErrorParcel error) {
        ((DelegatingAdListener) this.callback.listener).onAppEvent(error);
    }
}
