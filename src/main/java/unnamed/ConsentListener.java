/*
 * Runs the consent flow in two steps with one class. The instance built with the info first reacts
 * to a finished consent info update by asking AdsHelper to load the form, and passes its own
 * showForm on. The instance built with the activity first receives the loaded form. showForm is
 * carried unchanged from the update step to the form step, so a request from the menu still shows
 * the form once it has loaded.
 */
package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Consent flow of AdsHelper. Made as (info, activity, showForm) it is the success listener of the
 * consent info update and loads the form when one is available; made as (activity, info, showForm)
 * it receives the loaded form and shows it when asked to (menu) or when consent is required.
 */
public final class ConsentListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    public final ConsentInformation consentInformation;
    public final Activity activity;
    public final boolean showForm;

    public ConsentListener(ConsentInformation consentInformation, Activity activity, boolean showForm) {
        this.consentInformation = consentInformation;
        this.activity = activity;
        this.showForm = showForm;
    }

    public ConsentListener(Activity activity, ConsentInformation consentInformation, boolean showForm) {
        this(consentInformation, activity, showForm);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Without an available form nothing is loaded from here, so no form step follows this
        // update.
        if (consentInformation.isConsentFormAvailable()) {
            AdsHelper.loadConsentForm(activity, consentInformation, showForm);
        }
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // Shows the form when it was explicitly asked for, and otherwise only while the status is
        // REQUIRED. Any other status leaves it hidden, and Logger3 is passed as the dismissal
        // listener.
        if (showForm || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(activity, new Logger3());
        }
    }
}
