/*
 * Builds, once at class initialization, the registry entries for an Ed25519 private and public key
 * pair. Each PrimitiveFactoryEntry pairs a key value class with its primitive class and a shared
 * factory instance. Each type entry pairs a numeric kind and a primitive class with a type URL
 * string, and the default key formats come from the format classes.
 */
package unnamed;

public abstract class Ed25519Registry {
    public static final PrimitiveFactoryEntry privateKeyEntry;
    public static final PrimitiveFactoryEntry publicKeyEntry;
    public static final PrivateKeyTypeEntry privateKeyType;
    public static final PublicKeyTypeEntry publicKeyType;
    public static final SignatureKeyFormat privateKeyFormat;
    public static final VerificationKeyFormat publicKeyFormat;

    static {
        PrivateKeyPrimitiveFactory privateFactory = PrivateKeyPrimitiveFactory.INSTANCE;
        privateKeyEntry = new PrimitiveFactoryEntry(Ed25519PrivateKeyValue.class, PrivateKeyPrimitive.class, privateFactory);
        publicKeyEntry = new PrimitiveFactoryEntry(Ed25519PublicKeyValue.class, PublicKeyPrimitive.class, PublicKeyPrimitiveFactory.INSTANCE);
        // Calling a static method on the message class initializes that class before its type
        // entry is built.
        Ed25519PrivateKeyMessage.defaultInstance();
        privateKeyType = new PrivateKeyTypeEntry(4, PrivateKeyPrimitive.class, "type.googleapis.com/google.crypto.tink.Ed25519PrivateKey");
        Ed25519PublicKeyMessage.defaultInstance();
        publicKeyType = new PublicKeyTypeEntry(5, PublicKeyPrimitive.class, "type.googleapis.com/google.crypto.tink.Ed25519PublicKey");
        privateKeyFormat = SignatureKeyFormat.DEFAULT;
        publicKeyFormat = VerificationKeyFormat.DEFAULT;
    }
}
