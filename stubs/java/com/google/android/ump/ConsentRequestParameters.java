// Stand-in for com.google.android.ump:user-messaging-platform (ConsentRequestParameters): default parameters only.
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    /**
     * Lacks the real setTagForUnderAgeOfConsent and setConsentDebugSettings.
     */
    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
