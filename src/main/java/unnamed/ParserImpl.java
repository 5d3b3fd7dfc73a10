/*
 * Parses messages of one prototype's type. parsePartialFrom makes a mutable instance, merges the
 * input through the schema registered for its class, freezes it and returns it, turning failures
 * into MessageParseException. checkMessageInitialized separately rejects a message whose required
 * fields are missing.
 */
package unnamed;

import java.io.IOException;

public final class ParserImpl implements ProtocolKey {
    public static final ExtensionLookup EMPTY_REGISTRY = ExtensionLookup.empty();
    public final LiteMessage prototype;

    public ParserImpl(LiteMessage prototype) {
        this.prototype = prototype;
    }

    public static void checkMessageInitialized(MessageBase message) throws MessageParseException {
        if (LiteMessage.isInitialized((LiteMessage) message, true)) {
            return;
        }
        MissingFieldsException missingFields = new MissingFieldsException();
        throw new MessageParseException(missingFields.getMessage());
    }

    /**
     * No check for missing fields happens here; that is left to checkMessageInitialized. The
     * input's own reader is reused when present, otherwise a new InputReader wraps the input.
     */
    public final LiteMessage parsePartialFrom(CodedInput input, ExtensionLookup registry) {
        try {
            LiteMessage message = prototype.newMutableInstance();
            try {
                SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
                schemaRegistry.getClass();
                MessageSchema schema = schemaRegistry.schemaFor(message.getClass());
                InputReader reader = (InputReader) input.reader;
                schema.mergeFrom(message, reader == null ? new InputReader(input) : reader, registry);
                schema.makeImmutable(message);
                return message;
            } catch (MessageParseException e) {
                throw e.shouldWrap ? new MessageParseException(e.getMessage(), e) : e;
            } catch (MissingFieldsException e) {
                throw new MessageParseException(e.getMessage());
            } catch (IOException e) {
                if (e.getCause() instanceof MessageParseException) {
                    throw (MessageParseException) e.getCause();
                }
                throw new MessageParseException(e.getMessage(), e);
            } catch (RuntimeException e) {
                if (e.getCause() instanceof MessageParseException) {
                    throw (MessageParseException) e.getCause();
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
