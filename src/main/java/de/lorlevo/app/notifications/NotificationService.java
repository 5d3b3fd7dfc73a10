/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification that opens
 * MainActivity, and stores each new registration token. Title and body come from the notification
 * payload, then from the data map's "title" and "body" keys, then from a string resource and an
 * empty string. A non-blank "deeplink" data value becomes the URI of a VIEW launch intent.
 */
package de.lorlevo.app.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.lorlevo.app.MainActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.Notifications;

public class NotificationService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("de.lorlevo.app.notifications.NotificationService", "onMessageReceived");

        // The data map of the message bundle, without the reserved keys (built by RemoteMessage)
        Map<String, String> dataCopy = new HashMap<>(remoteMessage.getData());

        String titleText = null;
        String bodyText = null;

        if (remoteMessage.getNotification() != null) {
            titleText = remoteMessage.getNotification().getTitle();
            bodyText = remoteMessage.getNotification().getBody();
        }

        // A blank or whitespace-only notification field counts as missing, so the data map's
        // "title" or "body" is tried next.
        if (titleText == null || titleText.trim().isEmpty()) {
            titleText = dataCopy.get("title");
        }
        if (bodyText == null || bodyText.trim().isEmpty()) {
            bodyText = dataCopy.get("body");
        }

        // Still missing after both sources: a string resource as title and an empty body, so later
        // code never sees null.
        if (titleText == null) {
            titleText = getString(2131886134);
        }
        if (bodyText == null) {
            bodyText = "";
        }

        String deepLink = dataCopy.get("deeplink");

        Intent launchIntent = new Intent(this, MainActivity.class);
        // NEW_TASK lets a service start an activity; CLEAR_TOP with SINGLE_TOP brings an existing
        // MainActivity to the front and hands it the intent instead of stacking a new one.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        if (deepLink != null && !deepLink.trim().isEmpty()) {
            try {
                Uri uri = Uri.parse(deepLink.trim());
                launchIntent.setAction(Intent.ACTION_VIEW);
                launchIntent.setData(uri);
            }
            catch (Exception ex) {
                // Silently ignore
            }
        }

        // The current time, cut to an int, serves as both request code and notification id, so
        // successive messages usually get distinct ids and do not replace each other's
        // notification or PendingIntent.
        int requestCode = (int) System.currentTimeMillis();
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, launchIntent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default_channel");
        builder.setSmallIcon(2131231122);
        builder.setContentTitle(titleText);
        builder.setContentText(bodyText);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Bodies over 60 characters get BigTextStyle so the expanded notification shows them in
        // full; a 61-character body gets the style, a 60-character one does not.
        if (bodyText.length() > 60) {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(bodyText);
            builder.setStyle(style);
        }

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(requestCode, builder.build());
        }
    }

    // Stores the new messaging token
    @Override
    public final void onNewToken(String token) {
        Notifications.token.set(token);
    }
}
