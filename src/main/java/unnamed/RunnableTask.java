/*
 * Runnable that performs one action on a ViewHandler, chosen by taskId. Ids 0, 1, 4 and 6 call
 * destroy, 2 pauses, 3 resumes, and 5 sends "onSdkImpression" with a new ParamMap(0).
 */
package unnamed;

public final class RunnableTask implements Runnable {
    public final int taskId;

    public final ViewHandler target;

    public RunnableTask(final ViewHandler target, final int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        final int taskId = this.taskId;
        final ViewHandler target = this.target;
        // Negative or unlisted ids reach the default branch, which calls runDefaultAction.
        switch (taskId) {
            case 0:
                target.destroy();
                break;
            case 1:
                target.destroy();
                break;
            case 2:
                target.onPause();
                break;
            case 3:
                target.onResume();
                break;
            case 4:
                target.destroy();
                break;
            case 5:
                target.sendEvent("onSdkImpression", new ParamMap(0));
                break;
            case 6:
                target.destroy();
                break;
            default:
                target.runDefaultAction();
                break;
        }
    }
}
