/*
 * ListBase subclass whose self returns this same instance; the length goes straight to the base
 * constructor.
 */
package unnamed;

public final class SelfReturningBase extends ListBase {
    public SelfReturningBase(final int length) {
        super(length);
    }

    @Override
    public final ListBase self() {
        return this;
    }
}
