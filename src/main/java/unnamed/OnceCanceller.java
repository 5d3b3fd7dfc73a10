/*
 * Settable future whose tryCancel succeeds only for the first caller, and only while no value is
 * set.
 */
package unnamed;

public final class OnceCanceller extends SettableFutureBase {
    public final boolean tryCancel(Object obj) {
        if (updater.compareAndSetValue(this, null, EMPTY_RESULT)) {
            finish(this);
            return true;
        } else {
            return false;
        }
    }
}
