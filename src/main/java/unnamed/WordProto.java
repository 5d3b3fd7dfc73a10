/*
 * Message type with two string values that default to empty. A shared default instance is
 * registered when the class loads. dynamicMethod answers requests for that default instance, a new
 * instance, a builder, message info, and a parser that is created once on first request.
 */
package unnamed;

public final class WordProto extends MessageBuilderParent {
    private static volatile MessageParser parser;
    private static final WordProto defaultInstance;
    private int bitField;
    private String firstValue;
    private String secondValue;

    static {
        defaultInstance = new WordProto();
        MessageBuilderParent.registerDefaultInstance(WordProto.class, defaultInstance);
    }

    public WordProto() {
        this.firstValue = "";
        this.secondValue = "";
    }

    public final String getFirstValue() {
        return this.firstValue;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The switch uses method minus 1. Method 1 gives byte 1, 3 gives the message info, 4 a new
        // instance, 5 a builder, 6 the default instance and 7 the parser. Method 2 and any other
        // value reach throw null, which throws NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"", "", ""};
                return new MessageInfo(WordProto.defaultInstance, "", fields);
            case 3:
                return new WordProto();
            case 4:
                return new WordProtoBuilder(WordProto.defaultInstance);
            case 5:
                return WordProto.defaultInstance;
            case 6:
                // Double-checked locking: the volatile field lets later callers skip the lock, and
                // the second check under the lock ensures only one parser is ever stored.
                MessageParser result = WordProto.parser;
                if (result == null) {
                    synchronized (WordProto.class) {
                        result = WordProto.parser;
                        if (result == null) {
                            result = new DefaultInstanceParser(WordProto.defaultInstance);
                            WordProto.parser = result;
                        }
                    }
                }
                return result;
            default:
                throw null;
        }
    }
}
