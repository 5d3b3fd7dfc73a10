/*
 * Schedules one subclass-defined task on a handler bound to the main looper, with a single pending
 * post per instance. scheduleDelayed first cancels any earlier post and records when it scheduled.
 * All instances share one lazily created handler.
 */
package unnamed;

import android.os.Handler;

public abstract class DelayedPoster
{
    public final PostOwner owner;
    public final PostRunnable postRunnable;
    public volatile long lastPostTime;
    public static volatile MainThreadHandler handler;

    public abstract void runTask();

    public DelayedPoster(PostOwner owner)
    {
        bd4.k(owner);
        this.owner = owner;
        this.postRunnable = new PostRunnable(7,this, owner, false);
    }

    public final void scheduleDelayed(long nextScheduleTime)
    {
        cancel();

        // A negative delay only cancels. lastPostTime stays 0 until a new post is made.
        if (nextScheduleTime >= 0L)
        {
            this.owner.getClock().getClass();
            this.lastPostTime = System.currentTimeMillis();
            // postDelayed returns false when the looper's queue is not accepting messages; the
            // failure is logged with the requested delay.
            if (!this.getHandler().postDelayed(this.postRunnable, nextScheduleTime))
            {
                this.owner.getLogger().errors.log(nextScheduleTime, "Failed to schedule delayed post. time");
            }

        }
    }

    public final void cancel()
    {
        this.lastPostTime = 0L;
        this.getHandler().removeCallbacks(this.postRunnable);
    }

    /**
     * Double-checked locking on the volatile static field creates the shared handler once, using
     * the first caller's context.
     */
    public final Handler getHandler()
    {
        Handler result;
        if (DelayedPoster.handler != null)
        {
            return DelayedPoster.handler;
        }
        else
        {
            synchronized (DelayedPoster.class)
            {
                if (DelayedPoster.handler == null)
                {
                    DelayedPoster.handler = new MainThreadHandler(this.owner.getContext().getMainLooper(), 2);
                }

                result = DelayedPoster.handler;
            }

            return result;
        }
    }
}
