/*
 * Static constants that tie the AES-GCM key type to BytesTransformer: a converter from
 * AesGcmKeyValue built with KeyConverterFunctions.aesGcm, a registration under the Tink AES-GCM
 * type URL, and the standard variant table and prefix type.
 */
package unnamed;

public abstract class AesGcmKeyTemplates {
	public static final KeyPrefixType prefixType;
	public static final int VERSION;
	public static final KeyClassConverter converter;
	public static final TypeUrlRegistration registration;
	public static final VariantTable variants;

	static {
		KeyClassConverter serializer = new KeyClassConverter(AesGcmKeyValue.class, BytesTransformer.class, KeyConverterFunctions.aesGcm);
		converter = serializer;
		ProtoSetup.ensureLoaded();
		TypeUrlRegistration keyTemplate = new TypeUrlRegistration(3, BytesTransformer.class, "type.googleapis.com/google.crypto.tink.AesGcmKey");
		registration = keyTemplate;
		variants = VariantTable.standard;
		prefixType = KeyPrefixType.standard;
		VERSION = 2;
	}
}
