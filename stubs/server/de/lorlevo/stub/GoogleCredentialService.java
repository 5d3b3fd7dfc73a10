// Stands in for the device's Credential Manager service with Google's sign-in provider: a Google ID-token credential made on the device for its first Google account, or the no-credential error.
package de.lorlevo.stub;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.credentials.Credential;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.credentials.ICredentialManager;
import android.credentials.IGetCredentialCallback;
import android.os.Bundle;
import android.os.ICancellationSignal;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * The host (Robolectric) has a Credential Manager service that never answers; install() puts this
 * one in its place. A request for a Google ID token (the option's server client id) is answered
 * with an unsigned token (iss, aud, email, iat, exp) for the device's first Google account.
 */
public final class GoogleCredentialService extends ICredentialManager.Default {
    static final String PREFIX = "com.google.android.libraries.identity.googleid.";

    public static void install() {
        ShadowServiceManager.addBinderService(Context.CREDENTIAL_SERVICE, ICredentialManager.class, new GoogleCredentialService());
    }

    @Override
    public ICancellationSignal executeGetCredential(GetCredentialRequest request, IGetCredentialCallback callback, String callingPackage) throws RemoteException {
        Account[] accounts = AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("com.google");
        // Only the first credential option is read; the platform service considers every option in
        // the request.
        String serverClientId = request.getCredentialOptions().get(0).getCredentialRetrievalData().getString(PREFIX + "BUNDLE_KEY_SERVER_CLIENT_ID");
        if (accounts.length == 0) {
            callback.onError(GetCredentialException.TYPE_NO_CREDENTIAL, "No credentials available");
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        Bundle data = new Bundle();
        try {
            // Real Google ID tokens always carry a sub claim, which this token lacks.
            JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("aud", serverClientId)
                    .put("email", accounts[0].name).put("iat", now).put("exp", now + 3600);
            data.putString(PREFIX + "BUNDLE_KEY_ID", accounts[0].name);
            data.putString(PREFIX + "BUNDLE_KEY_ID_TOKEN", base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8))
                    + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onResponse(new GetCredentialResponse(new Credential(PREFIX + "TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", data)));
        // Returning no cancellation signal leaves the caller unable to cancel, unlike the platform
        // service.
        return null;
    }
}
