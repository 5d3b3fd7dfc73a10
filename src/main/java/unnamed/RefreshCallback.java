/*
 * Runs the server login off the UI thread. The constructor captures the credentials, and call
 * builds a form POST for the chosen kind. ConfigSync.readUserResponse passes either a user to a
 * UserSyncConsumer or an error code. The consumer's success or message callback fills the one slot
 * that call returns. The two constructors fill separate fields, so kind 5 must come with the form
 * constructor and kind 19 with the token one.
 */
package unnamed;

import android.content.ContextWrapper;

import de.lorlevo.app.tools.Internet;
import de.lorlevo.app.users.UserActivity;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Kind 5: logs in with the name and password of the account screen's e-mail form; kind 19 with the
 * ID token of the Google sign-in. Answers the checked user (or the message why the check failed),
 * for UserActivity.loadUser. The user's name and signature are then stored, as after any first
 * login.
 */
public final class RefreshCallback implements Callable<Object> {
    public final int kind;
    public final UserActivity activity;
    public final String name;
    public final String password;
    public final String idToken;

    public RefreshCallback(int kind, UserActivity activity) {
        this.kind = kind;
        this.activity = activity;
        // Read on the UI thread, where the click creates this task.
        this.name = activity.emailNameText.getText().toString().trim();
        this.password = activity.emailPasswordText.getText().toString();
        this.idToken = null;
    }

    public RefreshCallback(int kind, UserActivity activity, String idToken) {
        this.kind = kind;
        this.activity = activity;
        this.name = null;
        this.password = null;
        this.idToken = idToken;
    }

    @Override
    public Object call() throws Exception {
        String configGroupId = ConfigSync.getConfigGroupId();
        // The path ends with the client id and, when a config group exists, the group id plus a
        // slash; a device without a group sends only the client id.
        String urlString = "https://www.verbs.example/app/" + (kind == 5 ? "login/password/" : "login/google/") + ConfigSync.getClientId() + "/" + (configGroupId == null ? "" : configGroupId + "/");
        LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
        if (kind == 5) {
            params.put("name", Collections.singletonList(name));
            params.put("password", Collections.singletonList(password));
        } else {
            params.put("id_token", Collections.singletonList(idToken));
        }

        // One-element arrays let the lambdas store results, since Java lambdas may only capture
        // effectively final locals.
        Object[] result = new Object[1];
        Integer[] errorCode = new Integer[1];
        ConfigSync.readUserResponse(Internet.createConnection("POST", urlString, Internet.encodeParameters(params), "application/x-www-form-urlencoded", Collections.emptySet(), 30000, 60000),
                user -> new UserSyncConsumer(false, u -> result[0] = u, message -> result[0] = message, (ContextWrapper) activity.getApplicationContext()).accept(user),
                code -> errorCode[0] = code);
        // Neither a user nor a message arrived, so the error code becomes the failure; if no code
        // was reported either, the text reads "HTTP null".
        if (result[0] == null) {
            throw new IOException("HTTP " + errorCode[0]);
        }
        return result[0];
    }
}
