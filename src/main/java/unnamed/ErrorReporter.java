/*
 * An eager singleton for instance reporting, plus a static overload for SQL failures that first
 * writes the statement to logcat and then records the exception.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Reports caught errors to Firebase Crashlytics. A failed SQL statement is logged with its text
 * before the exception is recorded.
 */
public final class ErrorReporter {

    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void report(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void report(String sql, Exception e) {
        // The log line goes under the tag ErrorReporter with the stack trace attached, separate
        // from the Crashlytics record.
        Log.e("ErrorReporter", "SQL failed: " + sql, e);
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
