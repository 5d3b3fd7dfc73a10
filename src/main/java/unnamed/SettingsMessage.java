/*
 * Protocol-buffer style message holding optional settings and a list of items, with one default
 * instance registered with GeneratedMessageBase when the class loads. parseFrom parses bytes
 * against that default and checks the result is initialized before casting it. dynamicMethod
 * answers the base class's requests by the ordinal of the zzifl value passed in.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzifl;

import java.util.List;

public final class SettingsMessage extends GeneratedMessageBase {
    /**
     * Created and registered in the static block, it serves as the template for parsing, for the
     * builder and for the schema.
     */
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField;
    private SettingsData settings;
    /**
     * Built lazily in case 6 with double-checked locking; volatile makes the published parser
     * visible to other threads.
     */
    private static volatile MessageParser parserCache;
    private ProtoList items = ProtoLists.EMPTY;

    static {
        SettingsMessage instance = new SettingsMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefault(SettingsMessage.class, instance);
    }

    public static SettingsMessage parseFrom(byte[] bytes, ExtensionLookup registry) throws ProtoParseException {
        GeneratedMessageBase parsedMessage = GeneratedMessageBase.parsePartial(DEFAULT_INSTANCE, bytes, bytes.length, registry);
        GeneratedMessageBase.ensureInitialized(parsedMessage);
        return (SettingsMessage) parsedMessage;
    }

    public final List getItems() {
        return items;
    }


    @Override
    public final Object dynamicMethod(zzifl method, GeneratedMessageBase arg) {
        switch (method.ordinal()) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                Object[] objectFieldInfos = {"", "", ""};
                return new SchemaInfo(DEFAULT_INSTANCE, "", objectFieldInfos);
            }
            case 3 -> {
                return new SettingsMessage();
            }
            case 4 -> {
                return new NewMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5 -> {
                return DEFAULT_INSTANCE;
            }
            case 6 -> {
                MessageParser parser = parserCache;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = parserCache;
                        if (parser == null) {
                            parser = new ParserInstance(DEFAULT_INSTANCE);
                            parserCache = parser;
                        }
                    }
                }
                return parser;
            }
            default -> {
                throw null;
            }
        }
    }

    public final SettingsData getSettings() {
        SettingsData settings = this.settings;
        // Never returns null: an unset settings field yields SettingsData's default instance.
        return settings == null ? SettingsData.defaultInstance() : settings;
    }
}
