/*
 * Holds key-handling constants built once when the class loads: a converter between the AES-EAX
 * key proto and a bytes transformer, a key-type entry for the AES-EAX type URL, and the default
 * prefix type.
 */
package unnamed;

public abstract class AeadConstants {
   public static final KeyConverter serializer;

   public static final KeyTypeEntry keyTemplate;
   public static final KeyPrefixType defaultPrefix;

   static {
      serializer = new KeyConverter(AesEaxKeyProto.class, BytesTransformer.class, ProtoSerialization.INSTANCE);
      // The returned instance is discarded; the call only runs before keyTemplate is built.
      KeyRegistry.getInstance();
      keyTemplate = new KeyTypeEntry(3, BytesTransformer.class, "type.googleapis.com/google.crypto.tink.AesEaxKey");
      defaultPrefix = KeyPrefixType.DEFAULT;
   }
}
