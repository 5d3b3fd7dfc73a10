/*
 * Handles a tap on a device row's sync button by choosing the device's new config group and
 * logging that device in again with it. Kind 1 takes the current user's scid, or null when no user
 * is loaded. Any other kind draws a fresh random id, so the device ends up alone in its group.
 */
package unnamed;

import android.view.View;

import de.lorlevo.app.beans.User;
import de.lorlevo.app.users.UserActivity;

/**
 * Sync buttons of a device row: kind 1 starts syncing the device (it joins the user's sync group),
 * kind 0 stops it (the device gets a group of its own). For this device the local sync switch
 * follows.
 */
public final class SyncClickListener implements View.OnClickListener {
    public final UserActivity activity;
    public final String clientId;
    public final int kind;

    public SyncClickListener(UserActivity activity, String clientId, int kind) {
        this.activity = activity;
        this.clientId = clientId;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        User user = ConfigSync.currentUser;
        String configGroupId = kind == 1 ? (user == null ? null : user.scid) : ConfigSync.generateRandomId();
        // Client ids are compared ignoring case, and only the row of this device changes the local
        // "is_synced" preference.
        if (clientId.equalsIgnoreCase(ConfigSync.getClientId())) {
            ConfigSync.prefs.edit().putBoolean("is_synced", kind == 1).apply();
        }
        activity.refreshLayout.setRefreshing(true);
        activity.loadUser(() -> LoadUserCallable.login(clientId, configGroupId), true);
    }
}
