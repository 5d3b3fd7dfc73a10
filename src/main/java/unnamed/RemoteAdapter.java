/*
 * AdSource backed by a remote service resolved once, at construction, through an
 * AdServiceComponent provider. initialize registers an event listener and empty options on it, and
 * loadAd forwards requests with a listener bound to this adapter. A RemoteException from either
 * call is logged and swallowed, so callers see no failure; release does nothing.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class RemoteAdapter implements AdSource {
    public final EventSink listener;
    public final RemoteAdService remoteService;
    public final long timestamp;

    public RemoteAdapter(
            long timestamp,
            Context context,
            EventSink eventSink,
            AppGraph appGraph,
            String adUnitId) {
        this.timestamp = timestamp;
        this.listener = eventSink;
        this.remoteService = (RemoteAdService) ((MemoizedProvider) new AdServiceComponent(appGraph.parent, context, adUnitId).result)
                .get();
    }

    @Override
    public final void loadAd(AdRequestParcel adRequest) {
        try {
            this.remoteService.requestAd(adRequest, new RewardedAdListener(this));
        } catch (RemoteException e) {
            Logger2.warnWithException("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void initialize() {
        try {
            RemoteAdService remote = this.remoteService;
            remote.setListener(new RemoteEventListener(this));
            // The options are a WrappedObject holding null.
            remote.setOptions(new WrappedObject(null));
        } catch (RemoteException e) {
            Logger2.warnWithException("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void release() {}
}
