/*
 * Looper handler that processes messages by their what code. Code 2 passes Status.y to the
 * BasePendingResult's c method, code 1 carries a Pair, and any other code is logged through
 * Log.wtf.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultHandler extends LooperHandler {
    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            if (i == 2) {
                ((BasePendingResult) message.obj).c(Status.y);
                return;
            } else {
                // The message builder's capacity is the code's digit count plus 34. The new
                // Exception supplies a stack trace for the log.
                Log.wtf("BasePendingResult",
                        StringUtils.appendAndBuild(new StringBuilder(String.valueOf(i).length() + 34),
                                "Don't know how to handle message: ", i),
                        new Exception());
                return;
            }
        }
        Pair pair = (Pair) message.obj;
        // A non-null first element ends handling after ServiceFactory.failCast. Otherwise, second
        // is taken as the ResultPayload.
        if (pair.first != null) {
            ServiceFactory.failCast();
            return;
        }
        ResultPayload result = (ResultPayload) pair.second;
        try {
            // always throws a NullPointerException, which is handled below
            throw null;
        } catch (RuntimeException e) {
            // The payload reaches BasePendingResult.g before the exception is rethrown to the
            // looper.
            BasePendingResult.g(result);
            throw e;
        }
    }

    public PendingResultHandler(Looper looper, int i) {
        super(looper, i);
    }
}
