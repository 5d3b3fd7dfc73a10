/*
 * Connects the credential manager's answer to the account screen. A successful response becomes a
 * Google ID token, which goes to loadUser as a login task. An exception goes to the UI thread as
 * an error action.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import de.lorlevo.app.users.UserActivity;

/**
 * Kind 19: answer of the Google sign-in credential request of the account screen
 * (UserActivityClickListener kind 0): the Google ID token logs in as RefreshCallback kind 19. An
 * error is shown through ActionRunnable 13, which also clears the user.
 */
public final class ResultCallback implements CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
    /**
     * Passed on unchanged to RefreshCallback, which picks the login path from it.
     */
    public final int kind;
    public final UserActivity activity;

    public ResultCallback(int kind, UserActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(GetCredentialResponse response) {
        // The Google ID token goes to the server login as the e-mail form's name and password do.
        activity.loadUser(new RefreshCallback(kind, activity, GoogleIdTokenCredential.createFrom(response.getCredential().getData()).getIdToken()), false);
    }

    @Override
    public void onError(GetCredentialException e) {
        activity.runOnUiThread(new ActionRunnable(activity, 13, e));
    }
}
