/*
 * Runs a wrapped Callable once per subscriber and reports the outcome as a success, an empty
 * completion or an error. The disposable handed to the observer is checked before the call, after
 * a failure and after a result, so a subscriber that disposes early gets no further signals.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableCompletable extends MaybeBase implements Callable<Object> {
    public final Callable<?> callable;

    public CallableCompletable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override // unnamed.MaybeBase
    public final void subscribeActual(MaybeResultObserver observer) {
        CallbackDisposable disposable = new CallbackDisposable(NoOpCallbacks.emptyRunnable);
        observer.onSubscribe(disposable);
        if (!disposable.isDisposed()) {
            Object result;
            try {
                result = this.callable.call();
            } catch (Throwable th) {
                ErrorUtils.throwIfFatal(th);
                if (!disposable.isDisposed()) {
                    observer.onError(th);
                } else {
                    ErrorPlugins.onError(th);
                }
                return;
            }
            if (!disposable.isDisposed()) {
                // A null result counts as empty, so the observer gets onComplete instead of
                // onSuccess.
                if (result == null) {
                    observer.onComplete();
                } else {
                    observer.onSuccess(result);
                }
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Runs the callable directly, without the null-to-empty mapping or the error routing of
        // subscribeActual.
        return this.callable.call();
    }
}
