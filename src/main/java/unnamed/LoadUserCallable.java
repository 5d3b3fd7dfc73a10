/*
 * Runs a login on the calling thread and returns its outcome; the kind 0 Callable calls login
 * without moving any device. login opens the connection and reads the response. A user in the
 * response is handed to a UserSyncConsumer, whose two callbacks fill one shared result slot with
 * either the user or a failure message.
 */
package unnamed;

import android.content.ContextWrapper;

import java.io.IOException;
import java.util.concurrent.Callable;

import de.lorlevo.app.App;

/**
 * Kind 0: logs in with the stored name and signature and answers the checked user (or the message
 * why the check failed), for UserActivity.loadUser.
 */
public final class LoadUserCallable implements Callable<Object> {
    public final int kind;

    public LoadUserCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        return login(null, null);
    }

    /**
     * Login request with the stored signature; a non-null configGroupClientId moves that device to
     * the sync group configGroupId. Answers the user or a message; an HTTP error throws.
     */
    public static Object login(String configGroupClientId, String configGroupId) throws IOException {
        // One-element arrays let the lambdas write results, since lambdas can only capture
        // effectively final locals.
        Object[] result = new Object[1];
        Integer[] errorCode = new Integer[1];
        ConfigSync.readUserResponse(ConfigSync.openLoginConnection(configGroupClientId, configGroupId),
                user -> new UserSyncConsumer(true, u -> result[0] = u, message -> result[0] = message, (ContextWrapper) App.appContext.getApplicationContext()).accept(user),
                code -> errorCode[0] = code);
        // The slot is read right after the call returns, so this relies on readUserResponse
        // running its callbacks before it returns. Example: a response that reaches neither the
        // user callback nor the message callback leaves the slot null and throws with the error
        // code, which prints as "null" if the code was never set.
        if (result[0] == null) {
            throw new IOException("HTTP " + errorCode[0]);
        }
        return result[0];
    }
}
