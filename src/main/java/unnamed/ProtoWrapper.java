/*
 * Wraps a generated message, passing it straight to WrapperBase.
 */
package unnamed;

public final class ProtoWrapper extends WrapperBase {
    public ProtoWrapper(GeneratedMessageBase base) {
        super(base);
    }
}
