/*
 * Handler that adds error reporting to both of BaseHandler's message paths. Exceptions from
 * handleMessage are passed to the ad services error reporter and swallowed, so the loop keeps
 * running. Throwables from dispatchMessageSafely go to CrashReporter when an app context exists
 * and the reportCrashes flag is on, and are then rethrown.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

public final class MessageHandler extends BaseHandler {
    @Override
    public final void handleMessage(Message msg) {
        // Only Exception is caught here, so Errors thrown while handling still propagate.
        try {
            super.handleMessage(msg);
        } catch (Exception e) {
            AdServices.INSTANCE.errorReporter.reportException("AdMobHandler.handleMessage", e);
        }
    }

    public MessageHandler(Looper looper, int handlerBefore) {
        super(looper, handlerBefore);
    }

    @Override
    public final void dispatchMessageSafely(Message msg) {
        try {
            super.dispatchMessageSafely(msg);
        } catch (Throwable t) {
            AdServices services = AdServices.INSTANCE;
            AdUtilities utilities = services.utilities;
            Context appContext = services.errorReporter.context;
            if (appContext != null) {
                boolean reportCrash;
                try {
                    // An IllegalStateException while reading the flag is treated as reporting
                    // switched off, so the original throwable is still rethrown.
                    reportCrash = (Boolean) CrashFlags.reportCrashes.getValue();
                } catch (IllegalStateException e) {
                    reportCrash = false;
                }
                if (reportCrash) {
                    CrashReporter.report(appContext, t);
                }
            }
            // Rethrowing after the report leaves the dispatch failure visible to the caller,
            // whether or not it was reported.
            throw t;
        }
    }
}
