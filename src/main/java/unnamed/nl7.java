/*
 * A node that inherits an exception from its parent and carries an enabled flag, with every name
 * prefixed by "<missing root>:". Children made through l or d pass this node as the parent and
 * keep the flag on once it is set.
 */
package unnamed;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class nl7 extends wk7 implements uk7 {

    public final Exception x;
    public final boolean y;

    public nl7(String name, uk7 parent, tl7 options,
            boolean enabled, yl7 listener) {
        // The options are merged with rl7.f through tl7.a before reaching the superclass.
        super("<missing root>:".concat(name), (pk7) parent,
                tl7.a(options, rl7.f), listener);
        // The child stores whatever exception its parent returns from c().
        this.x = parent.c();
        this.y = enabled;
    }

    @Override
    public final Exception c() {
        return this.x;
    }

    @Override
    public final zl7 d(String name, tl7 options, yl7 listener) {
        AtomicReference reference = zk7.a;
        // d always asks l for an enabled child.
        return l(name, options, true, listener);
    }

    @Override
    public final tl7 h() {
        return rl7.e;
    }

    @Override
    public final nl7 l(String name, tl7 options, boolean enabled, yl7 listener) {
        boolean current = this.y;
        if (enabled && !current) {
            AtomicReference reference = zk7.a;
        }
        // This reduces to enabled || current. A parent with y set to true yields an enabled child
        // even when enabled is false.
        boolean combined = enabled && !current || current;
        return new nl7(name, this, options, combined, listener);
    }

    /**
     * This constructor takes the exception directly instead of from a parent, and always starts
     * with the flag off.
     */
    public nl7(UUID uuid, String label, String name, tl7 options, Exception x, yl7 listener) {
        super("<missing root>:".concat(name), uuid, label, tl7.a(options, rl7.f), listener);
        this.x = x;
        this.y = false;
    }

}
