/*
 * Signs the user out of the account screen: the stored user is cleared first, and then the screen
 * is redrawn with a null user and the true flag.
 */
package unnamed;

import de.lorlevo.app.users.UserActivity;

/**
 * Kind 0 (log-off button of the account screen, run on the UI thread): forgets the stored user and
 * shows the signed-out state.
 */
public final class ActivityRunnable implements Runnable {
    public final UserActivity activity;
    public final int kind;

    public ActivityRunnable(UserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.clearUser();
        activity.updateUser(null, true);
    }
}
