package unnamed;

/**
 * Implemented by types that expose an androidx.lifecycle.a through g().
 */
public interface nl1 {
    androidx.lifecycle.a g();
}
