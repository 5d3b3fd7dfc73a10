// Stand-in for Google sign-in's GoogleIdTokenCredential (googleid library): the Google ID token held in a credential's data.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

public final class GoogleIdTokenCredential {
    private final String idToken;

    private GoogleIdTokenCredential(String idToken) {
        this.idToken = idToken;
    }

    public static GoogleIdTokenCredential createFrom(Bundle data) {
        // A missing token gives null here, where the real createFrom throws.
        return new GoogleIdTokenCredential(data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"));
    }

    public String getIdToken() {
        return idToken;
    }
}
