/*
 * Runs loads one at a time on a single shared daemon thread and delivers each result through the
 * main looper. The volatile cancelled flag is the only state crossing threads. It is set from any
 * thread and read by the worker after doInBackground, and by subclasses while they work.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the app's background loaders (word list pages, game words): execute() runs
 * doInBackground() on a background thread, one load after the other, and hands its result to
 * onPostExecute() on the UI thread unless the load was cancelled. A loader whose request became
 * stale calls cancelStale() and stops at its next isCancelled() check.
 */
public abstract class AsyncLoader {

    /**
     * All loaders share this one thread, so a long load delays every later one. The thread is a
     * daemon, so it never keeps the process alive.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AsyncLoader");
        thread.setDaemon(true);
        return thread;
    });

    public volatile boolean cancelled;

    public abstract Object doInBackground();

    public void onPostExecute(Object result) {
    }

    public final void execute() {
        // The handler is bound to the main looper, not the caller's thread, so execute may be
        // called from any thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Object result = doInBackground();
            // The flag is checked only after doInBackground returns. A cancel that comes after
            // this check still lets onPostExecute run.
            if (!cancelled) {
                mainHandler.post(() -> onPostExecute(result));
            }
        });
    }

    public final void cancelStale() {
        cancelled = true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
