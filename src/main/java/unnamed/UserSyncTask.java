/*
 * A Runnable for a background thread: it opens the login connection and lets
 * ConfigSync.readUserResponse parse the reply into a UserSyncConsumer built from storeProfile, the
 * two result consumers and the context, while error codes of the reply go to errorConsumer.
 */
package unnamed;

import android.content.ContextWrapper;
import android.util.Log;

import androidx.core.util.Consumer;

import java.io.IOException;

/**
 * Signs the stored user in again in the background (App, at start): sends the login request with
 * name and signature (ConfigSync.openLoginConnection) and hands the answer to a UserSyncConsumer.
 * HTTP error codes, and null when no request could be made, go to errorConsumer.
 */
public final class UserSyncTask implements Runnable {

    public final Consumer<Object> errorConsumer;
    public final boolean storeProfile;
    public final Consumer<Object> onSuccess;
    public final Consumer<Object> onFailure;
    public final ContextWrapper context;

    public UserSyncTask(Consumer<Object> errorConsumer, boolean storeProfile, Consumer<Object> onSuccess, Consumer<Object> onFailure, ContextWrapper context) {
        this.errorConsumer = errorConsumer;
        this.storeProfile = storeProfile;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            ConfigSync.readUserResponse(ConfigSync.openLoginConnection(null, null),
                    new UserSyncConsumer(storeProfile, onSuccess, onFailure, context), errorConsumer);
        } catch (IOException e) {
            Log.e("ec3", e.getMessage(), e);
            errorConsumer.accept(null);
        }
    }
}
