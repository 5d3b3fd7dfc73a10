/*
 * Relays ad events reported by a mediation adapter to the AdCallbackHub held in listener, which
 * forwards them to its remote listener. Each relayed callback first checks for the main UI thread,
 * then calls the remote listener and logs any RemoteException instead of throwing. Click and
 * impression events pass an extra gate: without a session, they go through only when options exist
 * and the matching override flag is set. A successful load is ignored, and a load failure is
 * handed to the hub's own method.
 */
package unnamed;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdListenerBridge extends AdListenerAdapter {
	public final AbstractAdViewAdapter adapter;
	public final AdListener listener;

	public AdListenerBridge(AbstractAdViewAdapter adapter, AdListener listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public final void onAdLoaded() {
	}

	@Override
	public final void onAdClicked() {
		// The cast requires the listener to be an AdCallbackHub, and the getClass call on the next
		// line throws NullPointerException right away if it is null.
		AdCallbackHub hub = (AdCallbackHub) listener;
		hub.getClass();
		Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
		AdOptions options = (AdOptions) hub.options;
		// With a session the gate is skipped; without one, null options or a cleared
		// overrideClickHandling flag end the call before the remote listener is reached.
		if ((AdSession) hub.session == null) {
			if (options == null) {
				Logger2.warnWithException("#007 Could not call remote method.", null);
				return;
			}
			if (!options.overrideClickHandling) {
				Logger2.debug("Could not call onAdClicked since setOverrideClickHandling is not set to true");
				return;
			}
		}
		Logger2.debug("Adapter called onAdClicked.");
		try {
			((RemoteAdListener) hub.remoteListener).onAdClicked();
		} catch (RemoteException e) {
			Logger2.warnWithException("#007 Could not call remote method.", e);
		}

	}

	@Override
	public final void onAdClosed() {
		AdCallbackHub hub = (AdCallbackHub) listener;
		hub.getClass();
		Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
		Logger2.debug("Adapter called onAdClosed.");
		try {
			((RemoteAdListener) hub.remoteListener).onAdClosed();
		} catch (RemoteException e) {
			Logger2.warnWithException("#007 Could not call remote method.", e);
		}

	}

	@Override
	public final void onAdFailedToLoad(AdErrorInfo error) {
		((AdCallbackHub) listener).onAdFailedToLoad(error);
	}

	@Override
	public final void onAdImpression() {
		AdCallbackHub hub = (AdCallbackHub) listener;
		hub.getClass();
		Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
		AdOptions options = (AdOptions) hub.options;
		if ((AdSession) hub.session == null) {
			if (options == null) {
				Logger2.warnWithException("#007 Could not call remote method.", null);
				return;
			}
			// Same gate as in onAdClicked, keyed on overrideImpressionRecording instead.
			if (!options.overrideImpressionRecording) {
				Logger2.debug("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
				return;
			}
		}
		Logger2.debug("Adapter called onAdImpression.");
		try {
			((RemoteAdListener) hub.remoteListener).onAdImpression();
		} catch (RemoteException e) {
			Logger2.warnWithException("#007 Could not call remote method.", e);
		}

	}

	@Override
	public final void onAdOpened() {
		AdCallbackHub hub = (AdCallbackHub) listener;
		hub.getClass();
		Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
		Logger2.debug("Adapter called onAdOpened.");
		try {
			((RemoteAdListener) hub.remoteListener).onAdOpened();
		} catch (RemoteException e) {
			Logger2.warnWithException("#007 Could not call remote method.", e);
		}

	}
}
