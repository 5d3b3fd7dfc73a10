/*
 * Checked exception that keeps the failing exception as its cause, along with an ErrorInfo.
 */
package unnamed;

public final class WrappedException extends Exception {

    public final ErrorInfo errorInfo;

    public WrappedException(Exception exc, ErrorInfo errorInfo) {
        super(exc);
        this.errorInfo = errorInfo;
    }
}
