/*
 * Shows the account screen: a sign-in form when no verified user is stored, and otherwise the
 * user's name and picture plus cards for this device, synced devices and other devices. The stored
 * name and signature in ConfigSync.prefs, checked by ConfigSync.verifySignature, pick the state
 * each time updateUser runs. ConfigSync.currentUser holds the loaded user, and clearUser wipes it
 * together with both keys. loadUser runs a Callable off the main thread and posts the outcome back
 * through an ActionRunnable. Every device card is filled by bindClientView, and onCreate must look
 * up all views before its first updateUser call.
 */
package de.lorlevo.app.users;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import unnamed.ActionRunnable;
import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.ClientComparator;
import unnamed.ConfigSync;
import unnamed.LoadUserCallable;
import unnamed.SyncClickListener;
import unnamed.UserActivityClickListener;

public class UserActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned once in onCreate from the activity_user layout; updateUser, showMessage and
     * bindClientView read them.
     */
    public TextView errorText;
    public Button signInGoogleButton;
    public Button logOffButton;
    public Button manageProfileButton;
    public TextView infoText;
    public ViewGroup signInLayout;
    public ViewGroup signedInLayout;
    public TextView registerLink;
    public TextView passwordLink;
    public ViewGroup loginFormView;
    public TextView loginOptionsView;
    public Button emailLoginButton;
    public TextView emailNameText;
    public TextView emailPasswordText;
    public ImageView userImage;

    public SwipeRefreshLayout refreshLayout;
    public GetSignInWithGoogleOption signInOption;
    public ViewGroup syncedClientsLayout;
    public TextView syncedClientsLabel;
    public TextView otherClientsLabel;
    public ViewGroup otherClientsLayout;
    /**
     * Holds the single card for this device, while syncedClientsLayout and otherClientsLayout hold
     * the cards for the account's other devices; each container has a label that is shown or
     * hidden with it.
     */
    public ViewGroup clientLayout;
    public TextView clientLabel;
    public ViewGroup errorLayout;

    /**
     * Touches no views, so the screen only switches to the sign-in form when updateUser next runs.
     */
    public final void clearUser() {
        // updateUser decides the signed-in state from these two stored keys. A null value
        // removes the key, so the next hasStoredUser check shows the sign-in form.
        ConfigSync.currentUser = null;
        ConfigSync.prefs.edit().putString("user_name", null).apply();
        ConfigSync.prefs.edit().putString("user_signature", null).apply();
    }

    /**
     * The task answers a User (shown), a message String (shown, user cleared) or throws (error
     * shown, user cleared).
     */
    public final void loadUser(Callable task, boolean isInteractive) {
        // AsyncTask.execute runs the lambda on the shared serial background executor, so task.call
        // never blocks the UI thread; only the posted runnable works on the UI thread.
        AsyncTask.execute(() -> {
            try {
                Object result = task.call();
                // A String result is posted with code 15, and any other result, null included,
                // with 14. A thrown exception goes out with 13, and the code selects how
                // ActionRunnable treats the payload.
                runOnUiThread(new ActionRunnable(this, result instanceof String ? 15 : 14, result));
            } catch (Exception e) {
                runOnUiThread(new ActionRunnable(this, 13, e));
            }
        });
    }

    /**
     * Fills one inflated item_user_client card from client, hiding each field whose value is
     * missing or blank. Several fields show only in debug mode. A null user, as passed for the
     * signed-out card, or a user with at most one device hides the sync time and both sync
     * buttons.
     */
    public final void bindClientView(final User user, User.Client client, ViewGroup v) {
        final String clientId = client.id;
        //
        TextView lastLoginText = v.findViewById(R.id.user_client_last_login_time);
        if (client.ats > 0) {
            // The last-login time is moved one second earlier before formatting, so a stamp
            // slightly ahead of the device clock still reads as past. For example, an ats 500 ms
            // after now becomes 500 ms before now.
            CharSequence d = DateUtils.getRelativeTimeSpanString(client.ats - 1000, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
            lastLoginText.setText(d.toString());
        } else {
            lastLoginText.setVisibility(View.GONE);
        }
        //
        TextView softwareText = v.findViewById(R.id.user_client_software);
        if (client.sw != null && !client.sw.trim().isEmpty()) {
            softwareText.setText(client.sw);
        } else {
            softwareText.setVisibility(View.GONE);
        }
        //
        TextView hardwareText = v.findViewById(R.id.user_client_hardware);
        if (client.hw != null && !client.hw.trim().isEmpty()) {
            hardwareText.setText(client.hw);
        } else {
            hardwareText.setVisibility(View.GONE);
        }
        //
        TextView synctimeText = v.findViewById(R.id.user_client_synchronisation_time);
        final TextView syncStartButton = v.findViewById(R.id.user_client_start_sync);
        final TextView syncStopButton = v.findViewById(R.id.user_client_stop_sync);
        if (user == null || user.getClients().size() <= 1) {
            syncStartButton.setVisibility(View.GONE);
            syncStopButton.setVisibility(View.GONE);
            synctimeText.setVisibility(View.GONE);
        } else {
            // isClientSyncing is asked with the Client here and with its id for the stop button
            // below, so the stop button shows only when both answers are true.
            if (user.isClientSyncing(client)) {
                synctimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sync, 0, 0, 0);
                synctimeText.setTextColor(ContextCompat.getColor(synctimeText.getContext(), R.color.colorText));
                if (client.getSynchronisationTimestamp() > 0) {
                    // The sync time is moved five seconds later before formatting; for example, a
                    // sync 65 s ago is measured as 60 s ago.
                    CharSequence d = DateUtils.getRelativeTimeSpanString(client.getSynchronisationTimestamp() + 5000, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
                    synctimeText.setText(d.toString());
                } else {
                    synctimeText.setText(getText(R.string.user_sync_never));
                }
                syncStartButton.setVisibility(View.GONE);
                syncStopButton.setVisibility(user.isClientSyncing(clientId) ? View.VISIBLE : View.GONE);
                syncStopButton.setOnClickListener(new SyncClickListener(this, clientId, 0));
            } else {
                synctimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sync_off, 0, 0, 0);
                synctimeText.setTextColor(ContextCompat.getColor(synctimeText.getContext(), R.color.colorLightGrey));
                synctimeText.setText(getText(R.string.user_sync_not_enabled));
                // Only current client can start synchronisation
                syncStartButton.setVisibility(clientId != null && clientId.equalsIgnoreCase(ConfigSync.getClientId()) ? View.VISIBLE : View.GONE);
                syncStartButton.setOnClickListener(new SyncClickListener(this, clientId, 1));
                syncStopButton.setVisibility(View.GONE);
            }
            // Reached from both sync branches, so with more than one device the sync time always
            // shows, even when both buttons on the card are hidden.
            synctimeText.setVisibility(View.VISIBLE);
        }
        //
        TextView groupConfigText = v.findViewById(R.id.user_client_config_group_id);
        if (client.cid != null && !client.cid.trim().isEmpty()) {
            groupConfigText.setText(client.cid);
            // The config group ID, client ID and license show only in debug mode. The sync config
            // group below shows only on this device's card.
            groupConfigText.setVisibility(AppPreferences.isDebugMode() ? View.VISIBLE : View.GONE);
        } else {
            groupConfigText.setVisibility(View.GONE);
        }
        //
        TextView groupSyncConfigText = v.findViewById(R.id.user_client_sync_config_group_id);
        // scid belongs to the user, not the client, so every card gets the same text. The
        // visibility test limits it to the card whose id matches ConfigSync.getClientId(),
        // ignoring case.
        if (user != null && user.scid != null) {
            groupSyncConfigText.setText(user.scid);
            groupSyncConfigText.setVisibility(AppPreferences.isDebugMode() && (client.id != null) && (client.id.equalsIgnoreCase(ConfigSync.getClientId())) ? View.VISIBLE : View.GONE);
        } else {
            groupSyncConfigText.setVisibility(View.GONE);
        }
        //
        TextView clientIdText = v.findViewById(R.id.user_client_client_id);
        if (client.id != null && !client.id.trim().isEmpty()) {
            clientIdText.setText(client.id);
            clientIdText.setVisibility(AppPreferences.isDebugMode() ? View.VISIBLE : View.GONE);
        } else {
            clientIdText.setVisibility(View.GONE);
        }
        //
        TextView licenseText = v.findViewById(R.id.user_client_license);
        // Unlike the fields above, the license text is set without a blank check, and its
        // visibility depends on debug mode alone.
        licenseText.setText(client.getLicense());
        licenseText.setVisibility(AppPreferences.isDebugMode() ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or empty text hides the error box, and any other text shows it. The text is written
     * either way, and the pull-to-refresh spinner stops in both cases, so this also ends a refresh
     * started by onCreate or a swipe.
     */
    public final void showMessage(String error) {
        if (error != null && !error.isEmpty()) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
        errorText.setText(error);
        refreshLayout.setRefreshing(false);
    }

    /**
     * The signed-in test reads the stored keys, not user, so a non-null user without verified
     * credentials still gets the sign-in form. A verified name with a null user only refreshes the
     * name and picture and leaves the device lists as they were. Each list is emptied before it is
     * refilled, so repeated calls do not stack cards.
     */
    public final void updateUser(User user, boolean isInteractive) {
        if (ConfigSync.verifySignature(ConfigSync.prefs.getString("user_name", null), ConfigSync.prefs.getString("user_signature", null))) {
            // Show signed in state
            signInLayout.setVisibility(View.GONE);
            signedInLayout.setVisibility(View.VISIBLE);
            infoText.setText(ConfigSync.prefs.getString("user_name", null));
            userImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_user, null)); // Reset when updating
            if (user != null) {
                String imageUrl = user.iu;
                // Cleared before the loader thread starts. The check below runs right after start,
                // without waiting for that thread, and puts the default icon back while the
                // drawable is still empty.
                userImage.setImageDrawable(null);
                if (imageUrl != null) {
                    // A plain thread with code 16 gets the URL and the target ImageView; a null
                    // URL starts no thread.
                    new Thread(new ActionRunnable(imageUrl, 16, userImage)).start();
                }
                if (userImage.getDrawable() == null) {
                    userImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_user, null)); // Fallback
                }
                // Show current client
                clientLayout.removeAllViews();
                // Looks up this device's entry by ConfigSync.getClientId(); when the account has
                // none, the card and its label are hidden.
                User.Client client = user.getClient(ConfigSync.getClientId());
                if (client != null) {
                    ViewGroup v = (ViewGroup) getLayoutInflater().inflate(R.layout.item_user_client, null);
                    bindClientView(user, client, v);
                    clientLayout.addView(v);
                    clientLayout.setVisibility(View.VISIBLE);
                    clientLabel.setVisibility(View.VISIBLE);
                } else {
                    clientLayout.setVisibility(View.GONE);
                    clientLabel.setVisibility(View.GONE);
                }
                // Show synced clients
                syncedClientsLayout.removeAllViews();
                // Both lists leave out this device, which already has its own card above. Each
                // list is copied into a new ArrayList, so sorting does not reorder the collection
                // the user returned.
                ArrayList<User.Client> clients = new ArrayList<>(user.getSyncedClientsWithout(ConfigSync.getClientId()));
                if (!clients.isEmpty()) {
                    Collections.sort(clients, new ClientComparator(6));
                    for (User.Client c : clients) {
                        ViewGroup v = (ViewGroup) getLayoutInflater().inflate(R.layout.item_user_client, null);
                        bindClientView(user, c, v);
                        syncedClientsLayout.addView(v);
                    }
                    syncedClientsLayout.setVisibility(View.VISIBLE);
                    syncedClientsLabel.setVisibility(View.VISIBLE);
                } else {
                    syncedClientsLayout.setVisibility(View.GONE);
                    syncedClientsLabel.setVisibility(View.GONE);
                }
                // Show unsynced clients
                otherClientsLayout.removeAllViews();
                clients = new ArrayList<>(user.getOtherClientsWithout(ConfigSync.getClientId()));
                if (!clients.isEmpty()) {
                    // The synced list uses comparator mode 6 and this list uses mode 7, so the two
                    // sections may order their cards differently.
                    Collections.sort(clients, new ClientComparator(7));
                    for (User.Client c : clients) {
                        ViewGroup v = (ViewGroup) getLayoutInflater().inflate(R.layout.item_user_client, null);
                        bindClientView(user, c, v);
                        otherClientsLayout.addView(v);
                    }
                    otherClientsLayout.setVisibility(View.VISIBLE);
                    otherClientsLabel.setVisibility(View.VISIBLE);
                } else {
                    otherClientsLayout.setVisibility(View.GONE);
                    otherClientsLabel.setVisibility(View.GONE);
                }
            }
        } else {
            // Show sign in
            signInLayout.setVisibility(View.VISIBLE);
            signedInLayout.setVisibility(View.GONE);
            syncedClientsLayout.setVisibility(View.GONE);
            syncedClientsLabel.setVisibility(View.GONE);
            otherClientsLabel.setVisibility(View.GONE);
            otherClientsLayout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            // Show current client
            clientLayout.setVisibility(View.VISIBLE);
            clientLabel.setVisibility(View.VISIBLE);
            clientLayout.removeAllViews();
            // Without an account, a Client is built from local values, so the card still shows
            // this device's IDs, hardware, Android version and license.
            User.Client client = new User.Client();
            client.cid = ConfigSync.getConfigGroupId();
            client.id = ConfigSync.getClientId();
            client.hw = AppPreferences.getDeviceName();
            client.sw = AppPreferences.getAndroidVersionName();
            // The label is the first match in the order top, pro, lite; for example, isTopUnlocked
            // false and hasPremium true gives pro.
            if (AppSettings.isTopUnlocked()) {
                client.lc = "top";
            } else if (AppSettings.hasPremium()) {
                client.lc = "pro";
            } else {
                client.lc = "lite";
            }
            ViewGroup v = (ViewGroup) getLayoutInflater().inflate(R.layout.item_user_client, null);
            // A null user hides the sync time, both sync buttons and the sync config group on this
            // card.
            bindClientView(null, client, v);
            clientLayout.addView(v);
        }
        // In the signed-in branch this is the only place the spinner is stopped, so a
        // non-interactive call leaves a running refresh as it is.
        if (isInteractive) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Google sign-in option for the credential request
        signInOption = new GetSignInWithGoogleOption.Builder("000000000000-placeholder.apps.googleusercontent.com")
                .build();
        // All views must be looked up before the first updateUser below uses them.
        refreshLayout = findViewById(R.id.user_activity);
        // The accent color tints the pull-to-refresh spinner.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
        errorText = findViewById(R.id.user_error_text);
        signInGoogleButton = findViewById(R.id.user_sign_in_google);
        logOffButton = findViewById(R.id.user_log_off);
        manageProfileButton = findViewById(R.id.user_manage_profile);
        infoText = findViewById(R.id.user_info);
        signInLayout = findViewById(R.id.user_sign_in);
        signedInLayout = findViewById(R.id.user_signed_in);
        registerLink = findViewById(R.id.user_register);
        passwordLink = findViewById(R.id.user_password);
        loginFormView = findViewById(R.id.user_email_login_box);
        loginOptionsView = findViewById(R.id.user_email_login_toggle);
        emailLoginButton = findViewById(R.id.user_email_login_button);
        emailNameText = findViewById(R.id.user_email_name);
        emailPasswordText = findViewById(R.id.user_email_password);
        CardView ringView = findViewById(R.id.user_image_ring);
        userImage = findViewById(R.id.user_image);
        syncedClientsLayout = findViewById(R.id.user_synced_clients);
        syncedClientsLabel = findViewById(R.id.user_synced_clients_label);
        otherClientsLayout = findViewById(R.id.user_other_clients);
        otherClientsLabel = findViewById(R.id.user_other_clients_label);
        clientLayout = findViewById(R.id.user_client);
        clientLabel = findViewById(R.id.user_client_label);
        errorLayout = findViewById(R.id.user_error);
        // Stays hidden until showMessage gets a non-empty text.
        errorLayout.setVisibility(View.GONE);
        // Hide email login box
        loginFormView.setVisibility(View.GONE);
        // All seven controls share one listener class, each with its own action code from 0 to 6,
        // and the listener receives this activity.
        signInGoogleButton.setOnClickListener(new UserActivityClickListener(this, 0));
        logOffButton.setOnClickListener(new UserActivityClickListener(this, 1));
        manageProfileButton.setOnClickListener(new UserActivityClickListener(this, 2));
        loginOptionsView.setOnClickListener(new UserActivityClickListener(this, 3));
        passwordLink.setOnClickListener(new UserActivityClickListener(this, 4));
        registerLink.setOnClickListener(new UserActivityClickListener(this, 5));
        emailLoginButton.setOnClickListener(new UserActivityClickListener(this, 6));
        // A swipe reloads the user through the same loadUser path as the start-up load, marked
        // interactive.
        refreshLayout.setOnRefreshListener(() -> loadUser(new LoadUserCallable(0), true));
        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // enabled only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Show existing user right away
        updateUser(ConfigSync.currentUser, false);
        // The spinner is turned on after the first render. Without stored credentials, the second
        // updateUser goes through the signed-out branch, and that branch turns it off again.
        refreshLayout.setRefreshing(true);
        // Load user only if credentials are stored
        if (ConfigSync.verifySignature(ConfigSync.prefs.getString("user_name", null), ConfigSync.prefs.getString("user_signature", null))) {
            loadUser(new LoadUserCallable(0), true);
        } else {
            updateUser(ConfigSync.currentUser, false);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow closes the screen the same way the back key does; any other
        // item goes to the default handling.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
