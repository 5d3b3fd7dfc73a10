/*
 * Stores the messaging token when its request completes. A successful result overwrites
 * Notifications.token; a failure leaves the old value in place.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Receives the messaging token that App requests once at start and keeps it in
 * Notifications.token (kind 6).
 */
public final class CompletionCallback implements OnCompleteListener<String> {

    public final int kind;

    public CompletionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            Notifications.token.set(task.getResult());
        } else {
            // On failure, the exception goes only to the log.
            Log.w("App", "Fetching the messaging token failed.", task.getException());
        }
    }
}
