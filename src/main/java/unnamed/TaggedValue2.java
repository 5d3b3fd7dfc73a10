/*
 * Passes a subscriber, priority and event type unchanged to TaggedBase.
 */
package unnamed;

public final class TaggedValue2 extends TaggedBase {

    public TaggedValue2(Object subscriber, int priority, Object eventType) {
        super(subscriber, priority, eventType);
    }
}
