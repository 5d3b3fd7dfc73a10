/*
 * A single shared instance, created eagerly when the class loads, forwards recorded throwables to
 * the Crashlytics instance.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's crash reporter: hands every recorded exception on to Firebase Crashlytics.
 */
public final class CrashReporter {

    private static final CrashReporter instance = new CrashReporter();

    public static CrashReporter getInstance() {
        return instance;
    }

    /**
     * Crashlytics records it as a non-fatal report.
     */
    public void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
