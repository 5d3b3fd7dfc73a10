/*
 * Message type with a string label and a long timestamp, driven through a single dispatch method.
 * dispatch(n) returns, by n: 1 gives byte 1; 3 gives the field description; 4 gives a new
 * instance; 5 gives a builder; 6 gives the shared default instance; 7 gives a lazily created
 * parser. Any other n throws a NullPointerException, since null is thrown.
 */
package unnamed;

public final class VersionedMessage extends MessageBuilderParent {
    private static final VersionedMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private String label_ = "";
    private long timestamp_;

    public static VersionedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    @Override
    public final Object dispatch(int defaultInstance) {
        Object parser;
        switch (defaultInstance - 1) {
            default: {
                throw null;
            }
            case 0: {
                return (byte) 1;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new VersionedMessageBuilder(VersionedMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new VersionedMessage();
            }
            case 2: {
                return new mv3(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 6: {
                parser = PARSER;
                // Double-checked locking on the volatile field creates one parser for the type.
                if (parser == null) {
                    synchronized (VersionedMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = (MessageParser) parser;
                        }
                    }

                }

                return parser;
            }
        }
    }

    static {
        VersionedMessage defaultInstance = new VersionedMessage();
        // The default instance is registered with the parent class before it is stored in
        // DEFAULT_INSTANCE.
        MessageBuilderParent.registerDefaultInstance(VersionedMessage.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }
}
