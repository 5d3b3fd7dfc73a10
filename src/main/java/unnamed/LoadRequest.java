/*
 * Load lifecycle: begin, state queries, equivalence check, clear and recycle.
 */
package unnamed;

public interface LoadRequest {
    boolean isComplete();

    boolean isEquivalentTo(LoadRequest other);

    void clear();

    void begin();

    boolean isResourceSet();

    boolean isRunning();

    void recycle();

    boolean isCancelled();
}
