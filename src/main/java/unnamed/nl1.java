package unnamed;

/**
 * Implemented by types that expose their LifecycleRegistry through g().
 */
public interface nl1 {
    androidx.lifecycle.LifecycleRegistry g();
}
