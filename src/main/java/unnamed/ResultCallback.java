package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import de.lorlevo.app.users.UserActivity;

/**
 * Kind 19: answer of the Google sign-in credential request of the account screen
 * (UserActivityClickListener kind 0). An error is shown through ActionRunnable 13, which also
 * clears the user.
 */
public final class ResultCallback implements CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
    public final int kind;
    public final UserActivity activity;

    public ResultCallback(int kind, UserActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(GetCredentialResponse response) {
        // The server login with the Google ID token is not part of the recovered code, so a
        // credential ends as an error instead of a signed-in user.
        activity.runOnUiThread(new ActionRunnable(activity, 13,
                new IllegalStateException("no server login for credential " + response.getCredential().getType())));
    }

    @Override
    public void onError(GetCredentialException e) {
        activity.runOnUiThread(new ActionRunnable(activity, 13, e));
    }
}
