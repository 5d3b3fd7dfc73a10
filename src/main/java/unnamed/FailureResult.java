/*
 * Holds the Throwable behind a failure; loading the class builds one such result around a
 * FutureException.
 */
package unnamed;

public final class FailureResult {

    public final Throwable cause;

    static {
        new FailureResult(new FutureException("Failure occurred while trying to finish a future.", 4));
    }

    public FailureResult(Throwable t) {
        boolean enabled = zc7.u;
        cause = t;
    }
}
