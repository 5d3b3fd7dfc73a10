/*
 * Immutable parameter value for X-AES-GCM keys, made of an output prefix variant and a salt size
 * in bytes; both fields are used for comparison and hashing.
 */
package unnamed;

import java.util.Objects;

public final class XAesGcmParameters extends Parameters {
    public final int saltSizeBytes;
    public final PrefixType variant;

    public XAesGcmParameters(PrefixType prefixType, int i) {
        this.variant = prefixType;
        this.saltSizeBytes = i;
    }

    /**
     * Accepts salt sizes from 8 to 12 inclusive, so 8 and 12 pass. A size of 7 or 13 goes to
     * reportError and gets null back if that call returns.
     */
    public static XAesGcmParameters create(PrefixType prefixType, int i) {
        if (i >= 8 && i <= 12) {
            return new XAesGcmParameters(prefixType, i);
        }
        ConfigErrors.reportError("Salt size must be between 8 and 12 bytes");
        return null;
    }

    @Override
    public final boolean hasIdRequirement() {
        // Every variant except NO_PREFIX needs a key id.
        return this.variant != PrefixType.NO_PREFIX;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof XAesGcmParameters)) {
            return false;
        }
        XAesGcmParameters xAesGcmParameters = (XAesGcmParameters) obj;
        return xAesGcmParameters.variant == this.variant && xAesGcmParameters.saltSizeBytes == this.saltSizeBytes;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(XAesGcmParameters.class, this.variant, Integer.valueOf(this.saltSizeBytes));
    }

    @Override
    public final String toString() {
        String str = this.variant.label;
        int saltSize = this.saltSizeBytes;
        int length = str.length();
        // The capacity covers the 48 characters of the two fixed text pieces, plus the label, the
        // salt digits and the closing parenthesis.
        StringBuilder sb = new StringBuilder(length + 48 + String.valueOf(saltSize).length() + 1);
        sb.append("X-AES-GCM Parameters (variant: ");
        sb.append(str);
        sb.append("salt_size_bytes: ");
        sb.append(saltSize);
        sb.append(")");
        return sb.toString();
    }
}
