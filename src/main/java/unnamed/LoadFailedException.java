/*
 * Checked exception with no message or cause; only its type matters.
 */
package unnamed;

public final class LoadFailedException extends Exception {

    public LoadFailedException() {
        super();
    }
}
