/*
 * Sends three consent failure callbacks into one warning log of the error code and message.
 * onConsentFormDismissed is also called after a normal close, with a null error, so it logs only a
 * non-null error.
 */
package unnamed;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Logs the errors of the consent flow (AdsHelper, ConsentListener): a failed consent info update,
 * a form that could not be loaded, and a form closed with an error.
 */
public final class Logger3 implements ConsentInformation.OnConsentInfoUpdateFailureListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener, ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        onFailure(formError);
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        onFailure(formError);
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            onFailure(formError);
        }
    }

    public final void onFailure(FormError formError) {
        // The error must not be null here; the two failure callbacks pass theirs on without
        // checking it.
        Log.w("ec4", formError.getErrorCode() + ": " + formError.getMessage());
    }
}
