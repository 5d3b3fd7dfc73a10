/*
 * Protobuf-style message with three optional fields, enabled, verbose and level, whose presence is
 * tracked by bits 1, 2 and 4 of bitField. One default instance is created and registered in the
 * static initializer. newBuilder, dynamicMethod and the lazily built parser all work from that
 * instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzifl;

public final class ConfigMessage4 extends GeneratedMessageBase {

    public static final int MODE_NEW = 1;
    public static final int MODE_BUILD = 2;
    public static final int MODE_GET = 3;


    private static final ConfigMessage4 DEFAULT_INSTANCE;

    private int bitField;
    private boolean enabled;
    private boolean verbose;
    private int level;

    private static volatile MessageParser PARSER;

    public static ProxyWrapper newBuilder() {
        return (ProxyWrapper) DEFAULT_INSTANCE.createBuilder();
    }
    public final void setEnabled(boolean newEnabled) {
        // Each setter sets its presence bit before storing the value, so a field explicitly set to
        // false or 0 still has its bit set.
        bitField |= 1;
        enabled = newEnabled;
    }

    public final void setVerbose(boolean newVerbose) {
        bitField |= 2;
        verbose = newVerbose;
    }

    public final void setLevel(int newValue) {
        bitField |= 4;
        level = newValue;
    }

    static {
        DEFAULT_INSTANCE = new ConfigMessage4();
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(zzifl method, GeneratedMessageBase argument) {
        MessageParser k;
        // Ordinal 3 creates a fresh message, ordinal 4 a builder around the default instance, and
        // ordinal 5 returns the default instance itself.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;


            case 2:
                Object[] objects = {"", "", "", ""};
                ConfigMessage4 instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance,  "", objects);

            case 3:
                return new ConfigMessage4();
            case 4:
                return new ProxyWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation. The volatile read skips locking once the parser exists,
                // and the second read under the class lock keeps two threads from each creating
                // one.
                k = PARSER;
                if (k == null) {
                    synchronized (ConfigMessage4.class) {
                        k = PARSER;
                        if (k == null) {
                            k = new ParserInstance(DEFAULT_INSTANCE);
                            PARSER = k;
                        }
                    }
                }
                return k;
            default:
                throw null;
        }
    }
}
