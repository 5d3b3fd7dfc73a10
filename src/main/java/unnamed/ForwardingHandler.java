/*
 * Passes each event to the wrapped target s, always calling b() first.
 */
package unnamed;

public final class ForwardingHandler extends cz6 {
    public ForwardingHandler(ez6 base) {
        super(base);
    }

    public final void dispatch(ForwardingEvent event) {
        b();
        ((EventTarget) this.s).handle(event);
    }
}
