/*
 * Boolean member of the TaggedValue family. Ordering and hashing include its type tag, so it can
 * be compared against values of other types.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanValue extends TaggedValue {
    public final boolean value;

    public BooleanValue(boolean z) {
        this.value = z;
    }

    @Override
    public final int getType() {
        return TaggedValue.tagOf((byte) -32);
    }

    @Override
    public final int compareTo(Object obj) {
        TaggedValue taggedValue = (TaggedValue) obj;
        int type = taggedValue.getType();
        int tag = TaggedValue.tagOf((byte) -32);
        // Values of different types are ordered by tag difference alone. The boolean is compared
        // only when the tags match.
        if (tag != type) {
            return tag - taggedValue.getType();
        }
        BooleanValue other = (BooleanValue) taggedValue;
        // Within the same type, false maps to 20 and true to 21, so false sorts first and the
        // result is always -1, 0 or 1.
        int z = true == this.value ? 21 : 20;
        int z2 = true == other.value ? 21 : 20;
        return z - z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> cls = obj.getClass();
        if (BooleanValue.class != cls) {
            return false;
        }
        BooleanValue other = (BooleanValue) obj;
        return this.value == other.value;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(TaggedValue.tagOf((byte) -32)), Boolean.valueOf(this.value)});
    }

    @Override
    public final String toString() {
        return Boolean.toString(this.value);
    }
}
