/*
 * Runs one of two completions on a CompletionHandle. Mode 0 fails it with a TIMEOUT IOException,
 * and any other mode succeeds it with a ClearcutLoggerHandle that wraps a new
 * DisabledClearcutLogger.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

public final class CallbackTask implements Runnable {
    public final int mode;
    public final CompletionHandle callback;

    public CallbackTask(int mode, CompletionHandle callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CompletionHandle callback = this.callback;

        switch (mode) {
            case 0:
                // Reports a TIMEOUT failure
                IOException e = new IOException("TIMEOUT");
                // The "No response" warning is logged only when onFailure returns true.
                if (callback.onFailure(e)) {
                    Log.w("Rpc", "No response");
                }
                break;

            default:
                // Completes with a logger whose clearcut logging is disabled
                DisabledClearcutLogger rpcSession = new DisabledClearcutLogger();
                Log.d("GASS", "Clearcut logging disabled");
                ClearcutLoggerHandle rpcSessionWrapper = new ClearcutLoggerHandle(rpcSession);
                callback.onSuccess(rpcSessionWrapper);
                break;
        }
    }
}
