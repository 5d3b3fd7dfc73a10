/*
 * Protocol-buffer-style message with three enum fields: client type, upload eligibility and
 * platform, each tracked by a presence bit in bitField0. Builders come from the default instance,
 * which is created and registered in the static block. dynamicMethod answers the base class's
 * requests for schema info, new instances, builders, the default instance and a shared parser. The
 * int setters store the given number minus one, and the getters add it back.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzin;

public final class ClientInfo extends MessageBuilderParent {
    private static final ClientInfo DEFAULT_INSTANCE;
    /**
     * Created on first request in dynamicMethod and then shared. It is volatile, so a thread that
     * sees it non-null also sees it fully built.
     */
    private static volatile MessageParser PARSER = null;
    /**
     * Bit 1 marks clientType as set, bit 2 marks eligibility and bit 4 marks platform.
     */
    private int bitField0;
    private int clientType;
    private int eligibility;
    private int platform;

    static {
        ClientInfo clientInfo = new ClientInfo();
        DEFAULT_INSTANCE = clientInfo;
        MessageBuilderParent.registerDefaultInstance(ClientInfo.class, clientInfo);
    }

    public static ClientInfoBuilder newBuilder() {
        return (ClientInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ClientInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Falls back to CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN when zzin.zzb finds no constant for the
     * stored number.
     */
    public final zzin getEligibility() {
        zzin zzb = zzin.zzb(this.eligibility);
        return zzb == null ? zzin.CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN : zzb;
    }

    /**
     * Maps stored 0 to 4 onto 1 to 5; any other stored value becomes 0 and is then returned as 1.
     * Example: setClientType(3) stores 2, which reads back as 3, while a stored 9 reads as 1.
     */
    public final int getClientType() {
        int i = this.clientType;
        int i2 = 1;
        if (i != 0) {
            i2 = 2;
            if (i != 1) {
                i2 = 3;
                if (i != 2) {
                    i2 = 4;
                    if (i != 3) {
                        i2 = 5;
                        if (i != 4) {
                            i2 = 0;
                        }
                    }
                }
            }
        }
        return i2 == 0 ? 1 : i2;
    }

    /**
     * Uses the same scheme with six values: stored 0 to 5 read as 1 to 6, and anything else reads
     * as 1.
     */
    public final int getPlatform() {
        int i = this.platform;
        int i2 = 1;
        if (i != 0) {
            i2 = 2;
            if (i != 1) {
                i2 = 3;
                if (i != 2) {
                    i2 = 4;
                    if (i != 3) {
                        i2 = 5;
                        if (i != 4) {
                            i2 = 6;
                            if (i != 5) {
                                i2 = 0;
                            }
                        }
                    }
                }
            }
        }
        return i2 == 0 ? 1 : i2;
    }

    public final void setClientType(int i) {
        this.clientType = i - 1;
        this.bitField0 |= 1;
    }

    public final void setEligibility(zzin value) {
        this.eligibility = value.zza();
        this.bitField0 |= 2;
    }

    public final void setPlatform(int i) {
        this.platform = i - 1;
        this.bitField0 |= 4;
    }

    /**
     * Dispatches on i - 1. 0 gives byte 1, 2 the schema info for the default instance, 3 a new
     * instance, 4 a builder, 5 the default instance and 6 the parser. 1 and any other value throw
     * NullPointerException through throw null.
     */
    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] fieldInfo = {"", "", EnumVerifiers.clientTypeVerifier, "", EnumVerifiers.eligibilityVerifier, "", EnumVerifiers.platformVerifier};
                ClientInfo clientInfo = DEFAULT_INSTANCE;
                return new SchemaInfo(clientInfo, "", fieldInfo);
            case 3:
                return new ClientInfo();
            case 4:
                return new ClientInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked locking: the second read inside the lock stops two threads from
                // both creating a parser.
                if (parser == null) {
                    synchronized (ClientInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }
}
