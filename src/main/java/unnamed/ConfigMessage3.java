/*
 * Holds three int fields: a plain count, plus level and state stored as the numeric values of
 * zzhtl constants. Setters store zza() of the given constant. Getters turn the number back through
 * zzhtl.zzb and report UNRECOGNIZED for a number zzb does not map. dynamicMethod answers the base
 * class's requests by ordinal, returning the default instance, new instances, builders, message
 * info or a shared parser.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhtl;
import com.google.android.gms.internal.ads.zzifl;

public final class ConfigMessage3 extends GeneratedMessageBase {
    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();
    private static volatile MessageParser parser = null;
    private int count = 0;
    private int level = 0;
    private int state = 0;

    static {
        // Registers the default instance with the base class when the class loads, before any
        // builder or parser uses it.
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE);
    }

    public static ResultWrapper newBuilder() {
        return (ResultWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getCount() {
        return this.count;
    }

    public final zzhtl getLevel() {
        zzhtl zzb = zzhtl.zzb(this.level);
        return zzb == null ? zzhtl.UNRECOGNIZED : zzb;
    }

    public final zzhtl getState() {
        zzhtl zzb = zzhtl.zzb(this.state);
        return zzb == null ? zzhtl.UNRECOGNIZED : zzb;
    }

    @Override // unnamed.GeneratedMessageBase
    public final Object dynamicMethod(zzifl zzifl, GeneratedMessageBase generatedMessageBase) {
        MessageParser messageParser;
        int ordinal = zzifl.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            Object[] objArr = {"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
        } else if (ordinal == 3) {
            return new ConfigMessage3();
        } else {
            if (ordinal == 4) {
                return new ResultWrapper(DEFAULT_INSTANCE);
            }
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal != 6) {
                // Ordinal 1 and ordinals above 6 throw a NullPointerException through throw null.
                throw null;
            }
            // The parser is built lazily with double-checked locking: a fast read of the volatile
            // field, then a second check inside the class lock, so only one instance is ever
            // stored.
            MessageParser messageParser2 = parser;
            if (messageParser2 != null) {
                return messageParser2;
            }
            synchronized (ConfigMessage3.class) {
                messageParser = parser;
                if (messageParser == null) {
                    messageParser = new ParserInstance(DEFAULT_INSTANCE);
                    parser = messageParser;
                }
            }
            return messageParser;
        }
    }

    public final void setLevel(zzhtl zzhtl) {
        this.level = zzhtl.zza();
    }

    public final void setState(zzhtl zzhtl) {
        this.state = zzhtl.zza();
    }

    public final void setCount(int count) {
        this.count = count;
    }
}
