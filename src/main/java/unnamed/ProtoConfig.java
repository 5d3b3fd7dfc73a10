/*
 * A generated-style message class with a bit field, a timeout that defaults to 1000 and two nested
 * message fields. All framework operations go through dynamicMethod, which switches on the
 * requested operation's ordinal. Depending on that ordinal it returns a constant byte 1, schema
 * info, a fresh instance, a builder, the shared default instance or a parser created lazily and
 * then reused.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbil$zzq;
import com.google.android.gms.internal.ads.zzifl;

public final class ProtoConfig extends GeneratedMessageBase {
    private static final ProtoConfig defaultInstance;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    private int bitField;
    private int timeoutMillis;
    private PrimaryProto primary;
    private KeyDataProto secondary;
    private static volatile MessageParser parser;

    static {
        // Built and registered once when the class loads, so the instance exists before any
        // dynamicMethod call returns it or wraps it in a builder or parser.
        defaultInstance = new ProtoConfig();
        GeneratedMessageBase.registerDefaultInstance(ProtoConfig.class, defaultInstance);
    }

    {
        // Runs on every construction, so the default instance and every new one start with
        // timeoutMillis set to 1000.
        timeoutMillis = 1000;
    }

    @Override
    public final Object dynamicMethod(zzifl method, GeneratedMessageBase arg) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                // The schema info holds the default instance, a descriptor string and this
                // positional argument array, whose third entry comes from zzbil$zzq.zze().
                Object[] args = {
                        "",
                        "",
                        zzbil$zzq.zze(),
                        "",
                        ""
                };
                return new RawMessageInfo(
                        defaultInstance,
                        "",
                        args
                );
            case 5:
                return defaultInstance;
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 6:
                // Lazily creates the shared parser with double-checked locking
                MessageParser parserInstance = parser;
                // The field is volatile, so a thread that sees it non-null also sees a fully built
                // parser. The second read inside the lock stops two threads from each creating
                // one.
                if (parserInstance == null) {
                    synchronized (ProtoConfig.class) {
                        parserInstance = parser;
                        if (parserInstance == null) {
                            parserInstance = new ParserInstance(defaultInstance);
                            parser = parserInstance;
                        }
                    }
                }
                return parserInstance;
            default:
                // Ordinal 1 and every ordinal above 6 end here, and throw null raises a
                // NullPointerException.
                throw null;
        }
    }
}
