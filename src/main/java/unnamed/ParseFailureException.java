/*
 * Checked exception built from a message, optionally with a cause, so callers must catch or
 * declare it.
 */
package unnamed;

public final class ParseFailureException extends Exception {

    public ParseFailureException(final String message) {
        super(message);
    }

    public ParseFailureException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
