/*
 * Builds a fixed set of key templates once, during class initialization, through the private
 * factory methods below. Each factory fills a builder with a key size and a tag size. It then sets
 * either an algorithm and output prefix or an HPKE variant, and calls build(). Any exception is
 * logged through ErrorLogger and the factory returns null instead. Because of that, each public
 * template field can hold null and readers must check it.
 */
package unnamed;

public abstract class KeyTemplates {

    /**
     * Key size 32, tag size 16.
     */
    public static final KeyTemplate aesTemplate;

    /**
     * Key size 64, tag size 64.
     */
    public static final KeyTemplate aesGcmTemplate;

    /**
     * Key size 32, tag size 16.
     */
    public static final HpkeTemplate hpkeTemplate;

    private static HpkeTemplate hpkeTemplate() {
        try {
            // Unlike the KeyTemplate factories, this one uses AdCallbackHub, constructed with 21,
            // and sets a variant where the others set an algorithm and output prefix.
            AdCallbackHub builder = new AdCallbackHub(21);
            builder.setKeySize(32);
            builder.setTagSize(16);
            builder.variant = HpkeVariant.DEFAULT;
            return builder.build();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    private static KeyTemplate aesGcmTemplate() {
        try {
            KeyTemplateBuilder builder = new KeyTemplateBuilder(22);
            builder.setKeySize(64);
            builder.setTagSize(64);
            builder.algorithm = Algorithm.DEFAULT;
            builder.outputPrefix = OutputPrefix.LONG;
            return builder.build();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    /**
     * aesTemplate and template32x32 differ only in tag size, 16 against 32. template64x32 and
     * aesGcmTemplate likewise differ only in tag size, 32 against 64, and both use the LONG
     * prefix.
     */
    private static KeyTemplate aesTemplate() {
        try {
            KeyTemplateBuilder builder = new KeyTemplateBuilder(22);
            builder.setKeySize(32);
            builder.setTagSize(16);
            builder.algorithm = Algorithm.DEFAULT;
            builder.outputPrefix = OutputPrefix.SHORT;
            return builder.build();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    private static KeyTemplate template32x32() {
        try {
            KeyTemplateBuilder builder = new KeyTemplateBuilder(22);
            builder.setKeySize(32);
            builder.setTagSize(32);
            builder.algorithm = Algorithm.DEFAULT;
            builder.outputPrefix = OutputPrefix.SHORT;
            return builder.build();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    private static KeyTemplate template64x32() {
        try {
            KeyTemplateBuilder builder = new KeyTemplateBuilder(22);
            builder.setKeySize(64);
            builder.setTagSize(32);
            builder.algorithm = Algorithm.DEFAULT;
            builder.outputPrefix = OutputPrefix.LONG;
            return builder.build();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    static {
        // A failed build only leaves its field null; class initialization still completes and the
        // remaining templates are still built.
        aesTemplate = aesTemplate();
        // Built without keeping the result.
        template32x32();
        template64x32();
        aesGcmTemplate = aesGcmTemplate();
        hpkeTemplate = hpkeTemplate();
    }
}
