/*
 * Unchecked exception that carries any Throwable as its cause and needs no throws clause.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(final Throwable cause) {
        super(cause);
    }

}
