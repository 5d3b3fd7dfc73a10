/*
 * Callbacks a stream consumer gets: subscription, each value, an error, completion.
 */
package unnamed;

public interface RxObserver {
    void onComplete();

    void onError(Throwable throwable);

    void onNext(Object value);

    void onSubscribe(SubscriptionHandle handle);
}
