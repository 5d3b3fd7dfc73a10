/*
 * Builder subclass that only passes its message to WrapperBase.
 */
package unnamed;

public final class ProtoBuilderImpl extends WrapperBase {
    public ProtoBuilderImpl(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
