/*
 * Fixed set of named constants, each with a label and a kind from 0 to 2. They compare by identity
 * because equals is not overridden, so TINK and TINK_VARIANT are distinct even though they share
 * the label "TINK", as are NO_PREFIX and NO_PREFIX_VARIANT. The label is used as the toString
 * form, as the message of a thrown FailException and as the JSON error description.
 */
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;

public final class PrefixType implements Failable, JsonSerializable {
    public static final PrefixType SHA1 = new PrefixType("SHA1", 0);
    public static final PrefixType SHA224 = new PrefixType("SHA224", 0);
    public static final PrefixType SHA256 = new PrefixType("SHA256", 0);
    public static final PrefixType SHA384 = new PrefixType("SHA384", 0);
    public static final PrefixType SHA512 = new PrefixType("SHA512", 0);
    public static final PrefixType TINK = new PrefixType("TINK", 1);
    public static final PrefixType NO_PREFIX = new PrefixType("NO_PREFIX", 1);
    public static final PrefixType TINK_VARIANT = new PrefixType("TINK", 2);
    public static final PrefixType CRUNCHY = new PrefixType("CRUNCHY", 2);
    public static final PrefixType LEGACY = new PrefixType("LEGACY", 2);
    public static final PrefixType NO_PREFIX_VARIANT = new PrefixType("NO_PREFIX", 2);
    public final int kind;
    public final String label;

    public PrefixType(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public Object fail() {
        // Never returns: it always throws, with the label and code 4.
        throw new FailException(this.label, 4);
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        Object value = Constants.VALUE;
        // Writes a "params" object that holds "error_description" only when the label is non-null,
        // so a null label gives an empty object.
        writer.name("params").beginObject();
        String name = this.label;
        if (name != null) {
            writer.name("error_description").value(name);
        }
        writer.endObject();
    }

    @Override
    public String toString() {
        // Every constant above has kind 0, 1 or 2, so each prints its label.
        switch (kind) {
            case 0:
            case 1:
            case 2:
                return this.label;
            default:
                return super.toString();
        }
    }
}
