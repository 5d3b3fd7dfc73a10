/*
 * AggregatingFuture that holds a single pending CombinerTask and runs it on that task's own
 * executor.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class ScheduledTaskRunner extends AggregatingFuture {
    public CombinerTask pendingTask;

    public ScheduledTaskRunner(final FutureList futures, final boolean b, final boolean b2) {
        super(futures, b, b2);
    }

    @Override
    public final void cancelTask() {
        CancellableTask task = this.pendingTask;
        if (task != null) {
            task.interrupt();
        }
    }

    @Override
    public final void resetState(final int n) {
        super.futures = null;
        // The futures are always dropped, but the pending task is cleared only when n is 1.
        if (n == 1) {
            this.pendingTask = null;
        }
    }

    @Override
    public final void onEvent(final int n, final Object o) {
    }

    @Override
    public final void executeTask() {
        CombinerTask task = this.pendingTask;
        if (task != null) {
            try {
                task.executor.execute(task);
            } catch (RejectedExecutionException ex) {
                task.future.setException(ex);
            }
        }
    }
}
