/*
 * Iterator that yields its one stored value, null included, exactly once.
 */
package unnamed;

public final class SingletonIterator extends ObjectIterator {
    public final Object value;
   public boolean done;

    public SingletonIterator(Object obj) {
        super(0);
        this.value = obj;
    }

    @Override
    public final boolean hasNext() {
        return !this.done;
    }

    @Override
    public final Object next() {
        // Later calls go to Diagnostics.noSuchElement and return null only if that returns.
        if (!this.done) {
            this.done = true;
            return this.value;
        }
        Diagnostics.noSuchElement();
        return null;
    }
}
