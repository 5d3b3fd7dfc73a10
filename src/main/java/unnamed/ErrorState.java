/*
 * Wraps a Throwable as a StateBase built with Integer.MAX_VALUE.
 */
package unnamed;

public final class ErrorState extends StateBase {

    public final Throwable throwable;

    public ErrorState(Throwable throwable) {
        super(Integer.MAX_VALUE);
        // Calling getClass throws NullPointerException on a null throwable, so the field is never
        // null.
        throwable.getClass();
        this.throwable = throwable;
    }
}
