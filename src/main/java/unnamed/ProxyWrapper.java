/*
 * Adds nothing to WrapperBase; it passes the given message to that constructor.
 */
package unnamed;

public final class ProxyWrapper extends WrapperBase {

    public ProxyWrapper(GeneratedMessageBase myProto) {
        super(myProto);
    }
}
