/*
 * Routes each message c() receives to one of two channel ids. c() fills remoteMessage.x from
 * bundle v when x is null and b_2.p accepts the bundle. If x is then set, it passes x's a and b,
 * the map from E() and x's c parsed as a Uri to l0_2.h. Messages whose data holds an "open_id" key
 * use word_of_day_channel and all others use news_channel; d() only logs a token refresh.
 */
package de.lorlevo.app.tools;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.play_billing.l0_2;
import com.google.firebase.messaging.FirebaseMessagingService;

import d8.s_2;
import d8.t_2;

import java.util.Map;

import p5.b_2;

public class HandleFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void c(t_2 remoteMessage) {
        remoteMessage.E();
        if (remoteMessage.x == null) {
            Bundle bundle = remoteMessage.v;
            if (b_2.p(bundle)) {
                remoteMessage.x = new s_2(new b_2(bundle));
            }
        }

        s_2 pn = remoteMessage.x;
        if (pn != null) {
            Map<String, String> messageData = remoteMessage.E();

            String channelID;

            if (messageData != null && messageData.containsKey("open_id")) {
                // word of the day message
                channelID = "word_of_day_channel";
            } else {
                channelID = "news_channel";
            }

            // channelID is always one of the two ids, so exactly one call runs.
            if ("word_of_day_channel".equals(channelID)) {
                l0_2.h(getApplicationContext(), "word_of_day_channel", pn.a, pn.b, remoteMessage.E(),
                        pn.c != null ? Uri.parse(pn.c) : null);
            }
            if ("news_channel".equals(channelID)) {
                l0_2.h(getApplicationContext(), "news_channel", pn.a, pn.b, remoteMessage.E(),
                        pn.c != null ? Uri.parse(pn.c) : null);
            }
        }
    }

    @Override
    public final void d(String newToken) {
        Log.d((HandleFirebaseMessagingService.class).getName(), "Refreshed token");
    }
}
