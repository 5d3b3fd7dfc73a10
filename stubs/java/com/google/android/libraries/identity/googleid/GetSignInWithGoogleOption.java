// Stand-in for Google sign-in's GetSignInWithGoogleOption (googleid library): the "Sign in with Google" credential option; no Google account provider here.
package com.google.android.libraries.identity.googleid;

public final class GetSignInWithGoogleOption {
    private final String serverClientId;

    private GetSignInWithGoogleOption(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private final String serverClientId;

        public Builder(String serverClientId) {
            this.serverClientId = serverClientId;
        }

        public GetSignInWithGoogleOption build() {
            return new GetSignInWithGoogleOption(serverClientId);
        }
    }
}
