/*
 * Wraps one boolean as a Node value, with a null Boolean read as false. It converts to the string
 * "true" or "false" and to the number 1.0 or 0.0, and it answers only a toString method call.
 * Equality and hashing follow the wrapped boolean alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BooleanWrapper implements Node {
    public final boolean value;

    public BooleanWrapper(Boolean bl) {
        this.value = bl == null ? false : bl.booleanValue();
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final Node callMethod(String str, RenderContext context, ArrayList arrayList) {
        if ("toString".equals(str)) {
            return new StringNode(Boolean.toString(this.value));
        }
        ErrorUtil.raise(Boolean.toString(this.value), ".", str, " is not a function.");

        return null;
    }

    @Override
    public final Node copy() {
        return new BooleanWrapper(Boolean.valueOf(this.value));
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.valueOf(this.value);
    }

    @Override
    public final String getString() {
        return Boolean.toString(this.value);
    }

    @Override
    public final Double toNumber() {
        return true != this.value ? Double.valueOf(0.0d) : Double.valueOf(1.0d);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanWrapper)) {
            return false;
        }
        BooleanWrapper booleanWrapper = (BooleanWrapper) obj;
        return this.value == booleanWrapper.value;
    }

    public final int hashCode() {
        return Boolean.valueOf(this.value).hashCode();
    }

    public final String toString() {
        return String.valueOf(this.value);
    }
}
