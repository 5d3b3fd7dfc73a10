/*
 * Holds three static constants built once in the class initializer after gt6.D() has run. One of
 * them is a vn6 tied to the KMS envelope AEAD key type URL.
 */
package unnamed;

public abstract class nl6 {
    public static final vn6 a;
    public static final nk6 b;
    public static final oo6 c;

    static {
        gt6.D();
        a = new vn6(3, rj6.class, "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
        b = nk6.h;
        Class keyClass = sl6.class;
        Class targetClass = rj6.class;
        c = new oo6(keyClass, targetClass, w56.v);
    }
}
