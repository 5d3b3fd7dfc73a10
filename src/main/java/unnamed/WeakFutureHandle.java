/*
 * Wraps a FutureCore as a ListenableFuture and keeps only a weak reference to its FutureOwner, so
 * the handle does not hold that owner in memory. Waiting, listeners, the done state and toString
 * go straight to the core, while cancel and isCancelled add behaviour of their own.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakFutureHandle implements ListenableFuture {
    public final WeakReference ownerRef;
    public final FutureCore delegate;

    public WeakFutureHandle(FutureOwner owner) {
        this.delegate = new FutureCore(this);
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        FutureOwner owner = (FutureOwner) this.ownerRef.get();
        // The core is cancelled first. The owner is reset only when that cancel succeeded and the
        // owner has not been collected: its tag and future fields are cleared, and
        // cancellationFuture is set to null.
        boolean result = this.delegate.cancel(mayInterruptIfRunning);
        if (result && owner != null) {
            owner.tag = null;
            owner.future = null;
            owner.cancellationFuture.set(null);
        }
        return result;
    }

    @Override // com.google.common.util.concurrent.ListenableFuture
    public final void addListener(Runnable r, Executor e) {
        this.delegate.addListener(r, e);
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        // Cancellation is read from the core's stored value being a CancellationState, so it does
        // not depend on cancel having been called on this handle.
        return (this.delegate.value instanceof CancellationState);
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override // java.util.concurrent.Future
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }
}
