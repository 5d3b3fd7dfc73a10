// Stand-in for com.google.android.ump:user-messaging-platform (the SDK's ConsentInformation): the update succeeds at once, consent is not required and no form is available.
package com.google.android.ump;

import android.app.Activity;

final class LocalConsentInformation implements ConsentInformation {

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        successListener.onConsentInfoUpdateSuccess();
    }

    @Override
    public int getConsentStatus() {
        // Fixed here. The SDK reports the status that the consent service returned.
        return ConsentStatus.NOT_REQUIRED;
    }

    @Override
    public boolean isConsentFormAvailable() {
        return false;
    }
}
