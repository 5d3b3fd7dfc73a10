/*
 * Lazily computes a value once from a delegate Provider and returns the cached result afterwards,
 * using double-checked locking on a volatile field, with a sentinel marking the not-yet-computed
 * state. wrap and asLazy return their argument unchanged when it already memoizes or already
 * supplies lazily.
 */
package unnamed;

import java.util.Objects;

/**
 * A {@link Provider} implementation which calls an underlying Provider at most once. After invoking
 * the underlying Provider, any subsequent calls to {@link #get} will use the
 * Object instance returned from the first call.
 */
public final class MemoizedProvider implements Provider, Supplier {
    /**
     * Sentinel compared by identity, so a delegate that returns null still has its null cached.
     */
    public static final Object UNSET = new Object();

    public volatile Object value = UNSET;
    public volatile Provider delegate;

    public MemoizedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    public static MemoizedProvider wrap(Provider delegate) {
        if (delegate instanceof MemoizedProvider) {
            return (MemoizedProvider) delegate;
        } else {
            return new MemoizedProvider(delegate);
        }
    }

    public static Supplier asLazy(Provider provider) {
        return provider instanceof Supplier
            ? (Supplier) provider
            : new MemoizedProvider(
                Objects.requireNonNull(provider)
            );
    }

    @Override
    public final Object get() {
        Object result = this.value;
        if (result == UNSET) {
            synchronized (this) {
                result = this.value;
                if (result == UNSET) {
                    var delegate = this.delegate;
                    result = delegate.get();
                    // Re-read because the delegate may have called get on this same instance; the
                    // lock is reentrant, so a nested call could already have stored a value.
                    var value = this.value;
                    if (value != UNSET && value != result) {
                        throw new IllegalStateException(
                            "Scoped provider was invoked recursively returning different results: "
                                + value
                                + " & "
                                + result
                                + ". This is likely due to a circular dependency."
                        );
                    } else {
                        this.value = result;
                        // Dropping the delegate releases it once the value is fixed; later calls
                        // return from the fast path and never reach it.
                        this.delegate = null;
                    }
                }
            }
        }
        return result;
    }
}
