package de.lorlevo.app.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import de.lorlevo.app.MainActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.BigTextStyle;
import unnamed.MessageData;
import unnamed.Notifications;
import unnamed.NotificationBuilder;
import unnamed.RemoteMessage;

/**
 * Turns incoming push messages into a system notification that opens MainActivity, optionally at a
 * deep link.
 */
public class NotificationService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("de.lorlevo.app.notifications.NotificationService", "onMessageReceived");

        // Build the data map from the message bundle, skipping reserved keys
        if (remoteMessage.data == null) {
            BaseBundle bundle = remoteMessage.bundle;
            MessageData messageData = new MessageData(0);
            // Non-String values are dropped as well as the reserved keys, so the map holds only
            // String entries.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        messageData.put(key, stringValue);
                    }
                }
            }
            // Cached on the message so later reads reuse the built map.
            remoteMessage.data = messageData;
        }

        Map<String, String> dataCopy = new HashMap<>(remoteMessage.data);

        String titleText = null;
        String bodyText = null;

        if (remoteMessage.getNotification() != null) {
            titleText = remoteMessage.getNotification().title;
            bodyText = remoteMessage.getNotification().body;
        }

        // A blank notification title counts as missing and falls back to the data field "title";
        // the body is handled the same way.
        if (titleText == null || titleText.trim().isEmpty()) {
            titleText = dataCopy.get("title");
        }
        if (bodyText == null || bodyText.trim().isEmpty()) {
            bodyText = dataCopy.get("body");
        }

        // The title falls back to a string resource and the body to an empty string, so neither is
        // null below.
        if (titleText == null) {
            titleText = getString(2131886134);
        }
        if (bodyText == null) {
            bodyText = "";
        }

        String deepLink = dataCopy.get("deeplink");

        Intent launchIntent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from a service. CLEAR_TOP with SINGLE_TOP reuses
        // a running MainActivity instead of stacking another.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        if (deepLink != null && !deepLink.trim().isEmpty()) {
            // A link that fails to parse leaves the plain launch intent, so a tap still opens the
            // app.
            try {
                Uri uri = Uri.parse(deepLink.trim());
                launchIntent.setAction(Intent.ACTION_VIEW);
                launchIntent.setData(uri);
            }
            catch (Exception ex) {
                // Silently ignore
            }
        }

        // Used as both the PendingIntent request code and the notification id, so each message
        // gets its own notification and intent. The cast keeps the low 32 bits and may be
        // negative. Two messages in the same millisecond share an id, and the later one replaces
        // the earlier.
        int requestCode = (int) System.currentTimeMillis();
        // IMMUTABLE is required for PendingIntents on newer Android versions.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, launchIntent, flags);

        NotificationBuilder builder = new NotificationBuilder(this, "default_channel");
        builder.notification.icon = 2131231122;
        builder.contentTitle = NotificationBuilder.limitLength(titleText);
        builder.contentText = NotificationBuilder.limitLength(bodyText);
        builder.contentIntent = pendingIntent;
        builder.setAutoCancel(true);
        builder.priority = 0;

        // Bodies over 60 characters get the expanded text style so the whole text can be read.
        if (bodyText.length() > 60) {
            BigTextStyle style = new BigTextStyle();
            style.bigText = NotificationBuilder.limitLength(bodyText);
            builder.setStyle(style);
        }

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(requestCode, builder.build());
        }
    }

    // Stores the new messaging token
    @Override
    public final void d(String token) {
        Notifications.token.set(token);
    }
}
