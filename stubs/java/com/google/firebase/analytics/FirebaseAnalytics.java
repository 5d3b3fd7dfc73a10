// Stand-in for com.google.firebase:firebase-analytics (FirebaseAnalytics): logs each event it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Written to Logcat only. Nothing reaches Google Analytics.
        Log.i("FirebaseAnalytics", "logEvent: " + name + (params == null ? "" : " " + params));
    }
}
