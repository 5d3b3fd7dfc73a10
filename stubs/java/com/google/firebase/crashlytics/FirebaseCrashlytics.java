// Stand-in for com.google.firebase:firebase-crashlytics (FirebaseCrashlytics): logs what it is given.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        // Written to Logcat only. Nothing is uploaded.
        Log.e("FirebaseCrashlytics", "recordException: " + throwable, throwable);
    }
}
