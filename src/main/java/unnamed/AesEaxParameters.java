/*
 * Value object describing an AES-EAX key format by key size, IV size and prefix variant, with the
 * tag size fixed at 16 bytes. equals compares those three fields, hashCode mixes them with the
 * class object and the constant 16, and toString spells them out in one sentence.
 */
package unnamed;

import java.util.Objects;

public final class AesEaxParameters extends CipherParams {
    public final int keySizeBytes;
    public final int ivSize;
    public final EaxVariant variant;

    public AesEaxParameters(int keySizeBytes, int ivSize, EaxVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.ivSize = ivSize;
        this.variant = variant;
    }

    @Override
    public final boolean hasIdRequirement() {
        // An ID is required for every variant except NO_PREFIX.
        return this.variant != EaxVariant.NO_PREFIX;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AesEaxParameters) {
            AesEaxParameters parameters = (AesEaxParameters) obj;
            return parameters.keySizeBytes == this.keySizeBytes &&
                   parameters.ivSize == this.ivSize &&
                   parameters.variant == this.variant;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int ivSize = this.ivSize;
        int keySizeBytes = this.keySizeBytes;
        // The class and the tag size are constants here, so two instances that equals treats as
        // equal still hash alike.
        return Objects.hash(AesEaxParameters.class, Integer.valueOf(keySizeBytes), Integer.valueOf(ivSize), 16, this.variant);
    }

    @Override
    public final String toString() {
        String variantString = String.valueOf(this.variant);
        int variantLength = variantString.length();
        int ivSize = this.ivSize;
        int ivSizeLength = String.valueOf(ivSize).length();
        int tagSizeLength = String.valueOf(16).length();
        int keySizeLength = String.valueOf(this.keySizeBytes).length();
        // The lengths of each piece plus the fixed text lengths only size the builder. For ivSize
        // 12 the text so far reads "AesEax Parameters (variant: <variant>, 12";
        // StringBuilders.appendFormatted adds the rest of the text and the key size.
        int capacity = LengthMath.sum(variantLength, 30, ivSizeLength, 10, tagSizeLength);

        StringBuilder sb = new StringBuilder(NavigationPreferences.buildCapacity(capacity, 15, keySizeLength, 10));
        sb.append("AesEax Parameters (variant: ").append(variantString).append(", ").append(ivSize);
        return StringBuilders.appendFormatted(sb, "-byte IV, 16-byte tag, and ", this.keySizeBytes, "-byte key)");
    }
}
