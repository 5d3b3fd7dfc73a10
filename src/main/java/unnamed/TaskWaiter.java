/*
 * Lets a thread block until a task settles. Each of the four callbacks (failure, cancel, complete,
 * success) counts the latch down, and the default constructor creates a latch with a count of one.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class TaskWaiter implements t52, n52, i52, j52 {
    public final CountDownLatch latch;

    public TaskWaiter() {
        latch = new CountDownLatch(1);
    }

    @Override
    public void onFailure(Exception exception) {
        latch.countDown();
    }

    @Override
    public void onCanceled() {
        latch.countDown();
    }

    @Override
    public void onComplete(Task task) {
        latch.countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        latch.countDown();
    }

    public TaskWaiter(CountDownLatch latch) {
        this.latch = latch;
    }
}
