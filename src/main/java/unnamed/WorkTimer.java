/*
 * Keeps one pending timer per work id on a single-thread scheduler, with the task and listener
 * maps guarded by lock. startTimer first stops any timer for the id. It then records a new
 * WorkTimerRunnable and its listener and schedules the runnable to run after 600000 ms, that is 10
 * minutes. stopTimer only removes the map entries; the scheduled run is not cancelled here.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WorkTimer {
    public static final String TAG;
    public final Object lock;
    public final HashMap timerTasks;
    public final HashMap listeners;
    public final ScheduledExecutorService executor;

    public WorkTimer() {
        IncrementingThreadFactory incrementingThreadFactory = new IncrementingThreadFactory();
        incrementingThreadFactory.count = 0;
        this.timerTasks = new HashMap();
        this.listeners = new HashMap();
        this.lock = new Object();
        this.executor = Executors.newSingleThreadScheduledExecutor(incrementingThreadFactory);
    }

    public final void startTimer(String workId, TimerListener listener) {
        Object monitor = this.lock;
        synchronized (monitor) {
            WorkTimerRunnable timerTask;
            WorkLogger.get().debug(TAG, "Starting timer for " + workId);
            // Called while already holding lock, which is reentrant, so restarting replaces the
            // old entries instead of keeping two.
            this.stopTimer(workId);
            timerTask = new WorkTimerRunnable(this, workId);
            this.timerTasks.put(workId, timerTask);
            this.listeners.put(workId, listener);
            this.executor.schedule(timerTask, 600000L, TimeUnit.MILLISECONDS);
            return;
        }
    }

    public final void stopTimer(String workId) {
        Object monitor = this.lock;
        synchronized (monitor) {
            WorkTimerRunnable timerTask = (WorkTimerRunnable)this.timerTasks.remove(workId);
            // The listener is removed only when a task was registered for the id.
            if (timerTask != null) {
                WorkLogger.get().debug(TAG, "Stopping timer for " + workId);
                this.listeners.remove(workId);
            }
            return;
        }
    }

    static {
        TAG = WorkLogger.tagFor("WorkTimer");
    }
}
