/*
 * Parcelable value pairing a public-key credential type with an algorithm. The constructor parses
 * both from raw input and fails on bad values. Equality, hashing and the text form all use both
 * fields, and writeToParcel stores them in a safe-parcel object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType;

import java.util.Arrays;

public final class CredentialParameters extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CredentialParameters> CREATOR = new ParcelCreator(22);
    public final Algorithm algorithm;
    public final PublicKeyCredentialType type;

    public CredentialParameters(String type, int algorithm) {
        // The type is checked for emptiness before parsing. Both parsers must succeed before
        // either field is set, and a parse failure ends construction with an exception, so no
        // instance carries only one value.
        Preconditions.checkNotEmpty(type);
        try {
            PublicKeyCredentialType fromString = PublicKeyCredentialType.fromString(type);
            try {
                this.algorithm = Algorithm.fromValue(algorithm);
                this.type = fromString;
            } catch (InvalidAlgorithmException e) {
                Errors.raise(e);
                throw null;
            }
        } catch (InvalidTypeException e2) {
            Errors.raise(e2);
            throw null;
        }
    }

    public final boolean equals(Object other) {
        if (!(other instanceof CredentialParameters)) {
            return false;
        }
        CredentialParameters credentialParameters = (CredentialParameters) other;
        return this.type.equals(credentialParameters.type) && this.algorithm.equals(credentialParameters.algorithm);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.type, this.algorithm});
    }

    public final String toString() {
        return "PublicKeyCredentialParameters{\n type=" + this.type + ", \n algorithm=" + this.algorithm + "\n }";
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = ParcelWriter.beginObjectHeader(dest, 20293);
        // The type goes out in its string form and the algorithm as the integer from getAlgoValue,
        // under field ids 2 and 3.
        ParcelWriter.writeString(dest, 2, this.type.toString());
        ParcelWriter.writeInt(dest, 3, this.algorithm.value.getAlgoValue());
        ParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
