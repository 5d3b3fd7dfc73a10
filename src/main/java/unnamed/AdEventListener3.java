/*
 * Listens for ad open, load, impression and failure events and may schedule a background refresh
 * for each. Every such callback checks its own boolean setting and, when it is set, calls
 * sharedPreferences. That method also requires the REFRESH_ENABLED setting before it submits a
 * RefreshTask to the io thread pool, so both flags must be true.
 */
package unnamed;

import android.content.Context;

public final class AdEventListener3 implements OpenEvent, ResponseEvent, ImpressionEvent, Provider {
    public final EventAdBuilder adLoader;
    public final Context context;

    public AdEventListener3(Context context, EventAdBuilder eventAdBuilder) {
        this.context = context;
        this.adLoader = eventAdBuilder;
    }

    /**
     * Returns without scheduling when the master flag is off; otherwise the task receives this
     * listener and the given context.
     */
    public final void sharedPreferences(Context context) {
        if (!((Boolean) AppServices.instance.settings.get(AdConfigKeys.REFRESH_ENABLED)).booleanValue()) {
            return;
        }
        ThreadPools.io.execute(new RefreshTask(this, 28, context));
    }

    /**
     * Messages and configuration updates never trigger a refresh.
     */
    @Override
    public final void onMessage(String message) {
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        boolean enabled = ((Boolean) AppServices.instance.settings.get(AdConfigKeys.REFRESH_ON_FAILURE)).booleanValue();
        if (enabled) {
            sharedPreferences(this.context);
        }
    }

    @Override
    public final void onAdImpression() {
        boolean enabled = ((Boolean) AppServices.instance.settings.get(AdConfigKeys.REFRESH_ON_IMPRESSION)).booleanValue();
        if (enabled) {
            sharedPreferences(this.context);
        }
    }

    @Override
    public final void onAdLoaded() {
        boolean enabled = ((Boolean) AppServices.instance.settings.get(AdConfigKeys.REFRESH_ON_LOAD)).booleanValue();
        if (enabled) {
            sharedPreferences(this.context);
        }
    }

    @Override
    public final void onConfiguration(AdConfiguration configuration) {
    }

    @Override
    public final void onAdOpened(AdOpenInfo openInfo) {
        boolean enabled = ((Boolean) AppServices.instance.settings.get(AdConfigKeys.REFRESH_ON_OPEN)).booleanValue();
        if (enabled) {
            sharedPreferences(this.context);
        }
    }
}
