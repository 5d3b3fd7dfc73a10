/*
 * Click handler for the user screen. The integer action, fixed at construction, picks the
 * behaviour: 0 starts a credential request, 1 posts an ActivityRunnable to the UI thread, and 2
 * opens the web login with signed headers. 3 swaps the login options for the login form, 4 and 5
 * open the password and sign-up pages, and any other value reloads the user.
 */
package unnamed;

import android.view.View;

import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialOption;
import androidx.credentials.GetCredentialRequest;

import de.lorlevo.app.R;
import de.lorlevo.app.users.UserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UserActivityClickListener implements View.OnClickListener {
    public final UserActivity activity;
    public final int action;

    public UserActivityClickListener(UserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // request a credential from the first available provider
                final UserActivity userActivity = activity;
                // Clears any message and shows the refresh spinner before the asynchronous request
                // starts.
                userActivity.showMessage(null);
                userActivity.refreshLayout.setRefreshing(true);
                ArrayList<CredentialOption> list = new ArrayList<>();
                list.add(userActivity.signInOption);
                GetCredentialRequest credentialRequest = new GetCredentialRequest(list);
                // A new single-thread executor is created on each click, and the callback runs on
                // it rather than on the UI thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                ResultCallback callback = new ResultCallback(19, userActivity);
                // Without a provider the credential manager answers callback.onError itself.
                CredentialManager.create(userActivity).getCredentialAsync(userActivity, credentialRequest, null, executor, callback);
                break;
            }
            case 1: {
                activity.runOnUiThread(new ActivityRunnable(activity, 0));
                break;
            }
            case 2: {
                // show web login
                final HashMap<String, String> headers = new HashMap<>();
                // The header reads "Signature <name> <signature>" from stored preferences, and a
                // missing value becomes the text null.
                headers.put("Authorization", "Signature " + ConfigSync.prefs.getString("user_name", null) + " " + ConfigSync.prefs.getString("user_signature", null));
                headers.put("Referer", "user/");

                final String client = ConfigSync.getClientId();
                String config = ConfigSync.getConfigGroupId();
                // A group id gets a trailing slash so the path ends client/group/, for example
                // c1/g/; with no group it ends c1/.
                if (config == null) config = "";
                else config += '/';
                WordDisplayUtils.openWebPage("https://www.app.example/app/user/login/signature/" + client + '/' + config, activity.getResources().getString(R.string.title_user), 0, headers);
                break;
            }
            case 3: {
                // Hides the option buttons and reveals the form in the same view.
                activity.loginOptionsView.setVisibility(View.GONE);
                activity.loginFormView.setVisibility(View.VISIBLE);
                break;
            }
            case 4: {
                // reset password
                WordDisplayUtils.openWebPage("https://www.app.example/app/user/password/", activity.getResources().getString(R.string.title_password), 0, null);
                break;
            }
            case 5: {
                // create account
                WordDisplayUtils.openWebPage("https://www.app.example/app/user/register/", activity.getResources().getString(R.string.title_signup), 0, null);
                break;
            }
            default: {
                // Sets the same busy state as action 0, then reloads the user with a
                // RefreshCallback.
                activity.showMessage(null);
                activity.refreshLayout.setRefreshing(true);
                activity.loadUser(new RefreshCallback(5, activity), false);
            }
        }
    }
}
