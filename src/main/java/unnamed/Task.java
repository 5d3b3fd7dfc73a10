/*
 * Schedules or runs drain on a WorkQueue: type 0 reposts itself as a type 1 task on the queue's
 * executor, so draining happens later there, while any other type drains at once on the calling
 * thread.
 */
package unnamed;

public final class Task implements Runnable {

    public final int type;
    public final WorkQueue owner;

    public Task(WorkQueue owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.type;
        WorkQueue target = this.owner;
        switch (i) {
            case 0:
                target.executor.execute(new Task(target, 1));
                return;
            case 1:
                target.drain();
                return;
            default:
                target.drain();
                return;
        }
    }
}
