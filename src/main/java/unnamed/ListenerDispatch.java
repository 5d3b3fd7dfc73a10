/*
 * Delivers one stored payload to a Slot's listener, with eventType picking the callback: 0 for a
 * status change, 1 for a content change and any other value for a failure. The payload must match
 * that callback's type, or the cast throws ClassCastException.
 */
package unnamed;

public final class ListenerDispatch implements ResultCallback3
{
    public final int eventType;
    public final Object payload;

    public ListenerDispatch(final int eventType, final Object payload) {
        super();
        this.eventType = eventType;
        this.payload = payload;
    }

    @Override
    public final void onResult(final Slot slot) {
        switch (this.eventType) {
            case 0: {
                slot.listener.onStatusChanged((StatusChange)this.payload);
                break;
            }
            case 1: {
                slot.listener.onContentChanged((ContentChange)this.payload);
                break;
            }
            default: {
                slot.listener.onFailure((FailureInfo)this.payload);
                break;
            }
        }
    }
}
