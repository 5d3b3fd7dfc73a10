/*
 * Wraps each subscriber given to b in a yu1 built with 2, then subscribes that wrapper to
 * upstream.
 */
package unnamed;

public final class ForwardingObserver extends wu2 {
    public final nu1 upstream;

    public ForwardingObserver(nu1 observableSource) {
        this.upstream = observableSource;
    }

    @Override
    public final void b(yu2 subscriber) {
        yu1 forwardingSubscriber = new yu1(2, subscriber);
        this.upstream.b(forwardingSubscriber);
    }
}
