/*
 * Task that obtains a ContinuationRef from AppSettings.start at construction, passing itself
 * twice, and awaits that result with UnitResult in execute. Any throwable is recorded through
 * setException, wrapped in a FailureWrapper, and then rethrown, so the failure is both stored and
 * propagated.
 */
package unnamed;

public final class TaskRunnable extends StandaloneTask {
    public final ContinuationRef task;

    public TaskRunnable(ContextElement context, FoldFunction block) {
        super(context, false);
        this.task = AppSettings.start(block, this, this);
    }

    @Override
    public final void execute() {
        Object obj;
        ContinuationRef task = this.task;
        try {
            obj = AppSettings.getResult(task); UnitResult unit = UnitResult.INSTANCE;
            ResumeHelper.awaitResult(obj, unit);
        } catch (Throwable th) {
            setException(new FailureWrapper(th));
            throw th;
        }
    }
}
