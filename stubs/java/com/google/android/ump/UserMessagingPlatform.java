// Stand-in for com.google.android.ump:user-messaging-platform (UserMessagingPlatform): no consent service here, so no form is ever available.
package com.google.android.ump;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

public final class UserMessagingPlatform {

    private static final ConsentInformation consentInformation = new LocalConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /**
     * Must be called on the main thread; reports that no form can be built.
     */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.e("UserMessagingPlatform", "Method must be call on main thread.");
            return;
        }
        // Always fails in this stub. The SDK loads the form the consent service offers, when one
        // is available.
        failureListener.onConsentFormLoadFailure(new FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built."));
    }

    public interface OnConsentFormLoadSuccessListener {

        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {

        void onConsentFormLoadFailure(FormError formError);
    }
}
