/*
 * Immutable key made of two FixedObjectList values and a UUID. Equality and hashing use all three
 * fields, while toString shows only the first list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.UUID;

public final class ChainKey {
    public final FixedObjectList first;
    public final FixedObjectList second;
    public final UUID workId;

    public ChainKey(FixedObjectList first, FixedObjectList second, UUID workId) {
        this.first = first;
        this.second = second;
        this.workId = workId;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChainKey)) {
            return false;
        }
        ChainKey chainKey = (ChainKey) obj;
        // All three fields must be equal; a null field throws NullPointerException here instead of
        // returning false.
        if (!(this.first.equals(chainKey.first) && this.second.equals(chainKey.second) && this.workId.equals(chainKey.workId))) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Each field hash is folded in by XOR and then multiplied by 1000003, starting from
        // 1000003, so the order of the fields changes the result.
        return (((((this.first.hashCode() ^ 1000003) * 1000003) ^ this.second.hashCode()) * 1000003) ^ this.workId.hashCode()) * 1000003;
    }

    @Override
    public final String toString() {
        // Joins the elements of first with arrows, e.g. [a, b] gives "a -> b" and an empty list
        // gives an empty string.
        return TextUtils.join(" -> ", this.first);
    }
}
