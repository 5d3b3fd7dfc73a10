/*
 * Runs tasks on a wrapped dispatcher while capping the number of concurrent workers. dispatch
 * always queues the block first, then claims a worker slot only if the running count is below
 * parallelism, re-checking under lock. The claimed slot starts a DispatchTask2 with the first
 * dequeued task on the wrapped dispatcher. takeNextTask is where slots are given back: on an empty
 * queue it decrements under the same lock and takes the slot again if a block arrived meanwhile.
 * Delayed resumes bypass the queue and go straight to the delegate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Dispatches tasks onto another dispatcher while keeping at most {@code parallelism} workers running.
 */
public final class ParallelismLimitedDispatcher extends BaseDispatcher implements DelayedDispatcher {
   /**
    * Atomic access to runningWorkers$volatile, the count of claimed worker slots, which ranges
    * from 0 to parallelism.
    */
   public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(
         ParallelismLimitedDispatcher.class, "runningWorkers$volatile");
   private volatile int runningWorkers$volatile;
   public final DelayedDispatcher dispatcherDelegate;
   public final BaseDispatcher dispatcher;
   public final int parallelism;
   public final TaskQueue queue;
   /**
    * Guards every change to the running count that must agree with the queue's state.
    */
   public final Object lock;

   public ParallelismLimitedDispatcher(BaseDispatcher dispatcher, int parallelism) {
      DelayedDispatcher delayed;
      if (dispatcher instanceof DelayedDispatcher) {
         delayed = (DelayedDispatcher) dispatcher;
      } else {
         delayed = null;
      }
      // Without a DelayedDispatcher underneath, delayed resumes go to FallbackDelay.INSTANCE.
      dispatcherDelegate = delayed == null ? FallbackDelay.INSTANCE : delayed;
      this.dispatcher = dispatcher;
      this.parallelism = parallelism;
      queue = new TaskQueue();
      lock = new Object();
   }

   @Override
   public final void scheduleResumeAfterDelay(long timeMillis, ResumableContinuation continuation) {
      dispatcherDelegate.scheduleResumeAfterDelay(timeMillis, continuation);
   }

   @Override
   public final void dispatch(ContextElement context, Runnable block) {
      queue.addLast(block);
      AtomicIntegerFieldUpdater updater = runningWorkersUpdater;
      // Unlocked fast check; when all slots are taken the block just stays queued.
      if (updater.get(this) < parallelism) {
         synchronized (lock) {
            // Re-checked under the lock because another thread may have claimed the last slot
            // since the unlocked read.
            if (updater.get(this) >= parallelism) {
               return;
            }
            updater.incrementAndGet(this);
         }
         // Other workers may already have drained the queue; then this returns null after giving
         // back the slot just claimed.
         Runnable task = takeNextTask();
         if (task != null) {
            DispatchTask2 worker = new DispatchTask2(17, this, task, false);
            dispatcher.dispatch(this, worker);
            return;
         }
      }
   }

   public final Runnable takeNextTask() {
      while (true) {
         Runnable task = (Runnable) queue.removeFirstOrNull();
         if (task != null) {
            return task;
         }
         synchronized (lock) {
            AtomicIntegerFieldUpdater updater = runningWorkersUpdater;
            // Re-checking the queue after the decrement catches a block added by a dispatch that
            // still saw the count at the limit.
            updater.decrementAndGet(this);
            if (queue.size() == 0) {
               return null;
            }
            updater.incrementAndGet(this);
         }
      }
   }

   @Override
   public final String toString() {
      return dispatcher + ".limitedParallelism(" + parallelism + ")";
   }
}
