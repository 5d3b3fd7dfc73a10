/*
 * Wraps Firebase Analytics in static methods that silently drop every event while the instance is
 * null. Callers need no null check, and events sent before start-up are lost rather than queued.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Static access to Firebase Analytics. Nothing is logged until App sets firebaseAnalytics.
 */
public final class Analytics {

    /**
     * Both logEvent overloads test this field before use.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    public static void logEvent(String name) {
        if (firebaseAnalytics != null) {
            // A null bundle sends the event without parameters.
            firebaseAnalytics.logEvent(name, null);
        }
    }

    /**
     * The value is sent as its string form, so an enum setting is sent by name and null as "null".
     */
    public static void logEvent(String name, String param, Object value) {
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(param, String.valueOf(value));
            firebaseAnalytics.logEvent(name, bundle);
        }
    }
}
