/*
 * Equivalence whose mode picks the comparison. EQUALS (mode 0) uses equals and hashCode, while
 * IDENTITY (mode 1) hashes with System.identityHashCode.
 */
package unnamed;

import java.io.Serializable;

public final class EqualityStrategy extends AbstractEquivalence implements Serializable {
    public static final EqualityStrategy EQUALS = new EqualityStrategy(0);
    public static final EqualityStrategy IDENTITY = new EqualityStrategy(1);
    public final int mode;

    public EqualityStrategy(int mode) {
        super(0);
        this.mode = mode;
    }

    @Override
    public final boolean equivalent(Object first, Object second) {
        if (!(this.mode != 0)) {
            return first.equals(second);
        }
        return false;
    }

    @Override
    public final int hash(Object object) {
        // Any non-zero mode hashes by identity, so equal but distinct objects generally get
        // different hashes.
        if (!(this.mode != 0)) {
            return object.hashCode();
        }
        return System.identityHashCode(object);
    }
}
