/*
 * Gives each thread its own ThreadBoundContext bound to that thread, created on first request and
 * kept in a ThreadLocal.
 */
package unnamed;

public abstract class CurrentThreadHolder {

    public static final ThreadLocal current = new ThreadLocal();

    // Lazily creates one context per thread
    public static ThreadContext getCurrent() {
        ThreadLocal threadLocal = current;
        ThreadContext context = (ThreadContext) threadLocal.get();
        // Only the first call on a thread reaches this branch; later calls return the stored
        // context.
        if (context == null) {
            ThreadContext created = new ThreadBoundContext(Thread.currentThread());
            threadLocal.set(created);
            return created;
        }
        return context;
    }
}
