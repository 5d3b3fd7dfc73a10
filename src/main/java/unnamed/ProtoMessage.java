/*
 * Message with a string field and a byte-data field, which default to "" and ByteData.EMPTY. The
 * static initialiser creates and registers a default instance. dynamicMethod answers by the
 * ordinal of its first argument: 3 gives a new instance, 4 a builder, 5 the default instance, 2
 * the message info, 0 the byte 1, and 6 the shared parser.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzifl;

public final class ProtoMessage extends GeneratedMessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private String name;
    private ByteData items;

    static {
        registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE = new ProtoMessage());
    }

    public ProtoMessage() {
        this.name = "";
        this.items = ByteData.EMPTY;
    }

    @Override
    public final Object dynamicMethod(final zzifl method, final GeneratedMessageBase generatedMessageBase) {
        switch (method.ordinal()) {
            default: {
                throw null;
            }
            case 3: {
                return new ProtoMessage();
            }
            case 4: {
                return new ProtoMessageBuilder(ProtoMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessage.DEFAULT_INSTANCE;
            }
            case 2: {
                return new RawMessageInfo(ProtoMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 0: {
                return (byte)1;
            }
            case 6: {
                MessageParser parser;
                // The parser is created lazily with double-checked locking. The volatile PARSER is
                // read once without the lock and again inside it, so racing threads publish just
                // one ParserInstance.
                if ((parser = ProtoMessage.PARSER) == null) {
                    synchronized (ProtoMessage.class) {
                        parser = ProtoMessage.PARSER;
                        if (parser == null) {
                            parser = new ParserInstance(ProtoMessage.DEFAULT_INSTANCE);
                            ProtoMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
    }
}
