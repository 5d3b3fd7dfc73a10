/*
 * Executor that queues commands and hands them to a delegate one at a time, each wrapped in a
 * TaskWrapper that is also given this executor.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
  public final ArrayDeque tasks = new ArrayDeque();
  public final Executor delegate;
  public volatile Runnable active;

  public final Object lock = new Object();

  public SerialExecutor(Executor delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void execute(final Runnable command) {
    synchronized (lock) {
      tasks.add(
          new TaskWrapper(this, 27, command));
      // Starts the queue only when nothing is active; otherwise the command waits until
      // scheduleNext runs again.
      if (active == null) {
        scheduleNext();
      }
    }
  }

    public final boolean hasPending() {
        boolean z;
        synchronized (this.lock) {
            z = !this.tasks.isEmpty();
        }
        return z;
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable runnable = (Runnable) this.tasks.poll();
            // active becomes null when the queue is empty, which lets the next execute call start
            // the queue again.
            this.active = runnable;
            if (runnable != null) {
                this.delegate.execute(runnable);
            }
        }
    }
}
