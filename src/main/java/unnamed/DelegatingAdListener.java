/*
 * Forwards ad lifecycle callbacks to one of two receivers that are set after construction. Most
 * events go to the delegate. Load failures, failures with a message and app events go to the
 * secondary listener, and onAdStarted goes to both, delegate first. Every method is synchronized
 * on this object, so a setter cannot swap a receiver while a callback is being forwarded, and each
 * forwarded call runs while that monitor is held. A receiver that is still null drops its events,
 * and nothing is queued or replayed once it is set. Reward callbacks reach neither receiver.
 */
package unnamed;

public final class DelegatingAdListener extends AdBinderBase implements AdEventCallbacks {
    /**
     * Receives every event except the failure and app-event callbacks. The field is declared as
     * RemoteAdListener, although setDelegate only accepts RemoteAdListenerImpl.
     */
    public RemoteAdListener delegate;
    /**
     * Answers through ListenerHub handle* methods, whose names differ from the on* callbacks that
     * call them.
     */
    public ListenerHub secondaryListener;

    @Override
    public final synchronized void onRewardEarned(RewardData rewardItem, String place) {
    }

    @Override
    public final synchronized void setSecondaryListener(ListenerHub listener) {
        // Replacing the listener while a callback is being forwarded waits until that callback
        // returns, because both hold this object's monitor.
        this.secondaryListener = listener;
    }

    public final synchronized void setDelegate(RemoteAdListenerImpl eventListener) {
        this.delegate = eventListener;
    }

    @Override
    public final synchronized void onAdUnmuted() {
        // The field is read once into a local, so the null check and the call use the same
        // reference. Every forwarding method repeats this pattern.
        RemoteAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdUnmuted();
        }
    }

    @Override
    public final synchronized void onAdMuted() {
        RemoteAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdMuted();
        }
    }

    @Override
    public final synchronized void onAdUnitId(String unitId) {
        RemoteAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdUnitId(unitId);
        }
    }

    @Override
    public final synchronized void onAdError(int errorCode) {
        RemoteAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdError(errorCode);
        }
    }

    @Override
    public final synchronized void onVideoStart(VideoStartInfo videoInfo) {
        RemoteAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onVideoStart(videoInfo);
        }
    }

    @Override
    public final synchronized void onVideoEnd(VideoEndInfo videoInfo) {
        RemoteAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onVideoEnd(videoInfo);
        }
    }

    @Override
    public final synchronized void onCustomEvent(String name, String value) {
        RemoteAdListener deleg = this.delegate;
        if (deleg != null) {
            deleg.onCustomEvent(name, value);
        }
    }

    @Override
    public final synchronized void onAdImpression() {
        RemoteAdListener deleg = this.delegate;
        if (deleg != null) {
            deleg.onAdImpression();
        }
    }

    @Override
    public final synchronized void onAdOpened() {
        RemoteAdListener deleg = this.delegate;
        if (deleg != null) {
            deleg.onAdOpened();
        }
    }

    @Override
    public final synchronized void onAdClosed() {
        RemoteAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdClosed();
        }
    }

    @Override
    public final synchronized void onAdClicked() {
        RemoteAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdClicked();
        }
    }

    @Override
    public final synchronized void onAdLoaded() {
        RemoteAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdLoaded();
        }
    }

    @Override
    public final synchronized void onPaidEvent(AdErrorInfo adError) {
        RemoteAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onPaidEvent(adError);
        }
    }

    @Override
    public final synchronized void onAdFailedToLoad(int errnum) {
        // Load failures bypass the delegate entirely, so a delegate that is set alone never learns
        // that loading failed.
        ListenerHub subscriber = this.secondaryListener;
        if (subscriber != null) {
            subscriber.handleLoadFailure(errnum);
        }
    }

    @Override
    public final synchronized void onAdFailedWithMessage(int errorCode, String error) {
        ListenerHub listener = this.secondaryListener;
        if (listener != null) {
            listener.handleFailureWithMessage(errorCode, error);
        }
    }

    @Override
    public final synchronized void onAdStarted() {
        // This is the only event that fans out to both receivers. If the delegate throws, the
        // secondary listener is not told.
        RemoteAdListener eventListener = this.delegate;
        if (eventListener != null) {
            eventListener.onAdStarted();
        }
        ListenerHub listener = this.secondaryListener;
        if (listener != null) {
            listener.handleStarted();
        }
    }

    @Override
    public final synchronized void onAdSkipped() {
        RemoteAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdSkipped();
        }
    }

    @Override
    public final synchronized void onAdCompleted() {
        RemoteAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdCompleted();
        }
    }

    @Override
    public final synchronized void onAdPaused() {
        RemoteAdListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdPaused();
        }
    }

    @Override
    public final synchronized void onAppEvent(AdErrorInfo bannerEvent) {
        ListenerHub listener = this.secondaryListener;
        if (listener != null) {
            listener.handleAppEvent(bannerEvent);
        }
    }

    @Override
    public final synchronized void onAdResumed() {
        RemoteAdListener deleg = this.delegate;
        if (deleg != null) {
            deleg.onAdResumed();
        }
    }
}
