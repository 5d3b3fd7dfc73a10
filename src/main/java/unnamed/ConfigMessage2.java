/*
 * Defines a generated message type that its base class drives through dispatch. dispatch chooses
 * by the ordinal of the method argument and returns schema info, a new instance, a builder, the
 * shared default instance or a lazily created parser. The default instance is created and
 * registered with GeneratedMessageBase when the class initializes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbil$zzq;
import com.google.android.gms.internal.ads.zzifl;

public final class ConfigMessage2 extends GeneratedMessageBase {
    public static final int FIELD_ONE = 1;
    public static final int FIELD_TWO = 2;
    public static final int FIELD_THREE = 3;
    public static final int FIELD_FOUR = 4;
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema.
    private int zze;
    private PrimaryConfig zzf;
    private SecondaryConfig zzh;
    private KeyDataProto zzi;
    private int zzg;
    private static volatile MessageParser PARSER;

    public ConfigMessage2() {
        // New instances start with zzg at 1000 rather than zero.
        this.zzg = 1000;
    }

    @Override
    public final Object dispatch(final zzifl method, final GeneratedMessageBase generatedMessageBase) {
        switch (method.ordinal()) {
            // Ordinal 0 answers with the byte 1; ordinal 1 and any ordinal above 6 fall to
            // default.
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] array2;
                // Six schema entries are paired with the default instance, and one of them comes
                // from zzbil$zzq.zze().
                final Object[] array = array2 = new Object[6];
                array2[0] = "";
                array2[1] = "";
                array2[2] = "";
                array2[3] = zzbil$zzq.zze();
                array2[4] = "";
                array2[5] = "";
                return new RawMessageInfo(ConfigMessage2.DEFAULT_INSTANCE,
                        "", array);
            }
            case 3: {
                return new ConfigMessage2();
            }
            case 4: {
                return new MessageBuilder(ConfigMessage2.DEFAULT_INSTANCE);
            }
            case 5: {
                return ConfigMessage2.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: because PARSER is volatile, a second read inside the
                // lock sees a parser that another thread has just stored, so only one
                // ParserInstance is built.
                MessageParser parser = ConfigMessage2.PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage2.class) {
                        parser = ConfigMessage2.PARSER;
                        if (parser == null) {
                            parser = new ParserInstance(ConfigMessage2.DEFAULT_INSTANCE);
                            ConfigMessage2.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                // throw null raises a NullPointerException.
                throw null;
            }
        }
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE = new ConfigMessage2());
    }
}
