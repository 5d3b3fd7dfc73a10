/*
 * Sends one EventPayload with code 26 to the listeners held by ListBase once the watched
 * ResultRequest reaches a qualifying status: 2, 4, 5, 6 or 7 through onStateChanged, or 1 through
 * onPreload. Both paths end in reportIfReady, and the shared AtomicBoolean limits each instance to
 * a single send even if callbacks race.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdEventListener extends ListBase implements StateListener, ImpressionListener {

    public final ResultRequest adState;
    public final AdConfig listener;
    public final AtomicBoolean reported = new AtomicBoolean();

    public AdEventListener(Set set, ResultRequest adState, AdConfig listener) {
        super(set);
        this.adState = adState;
        this.listener = listener;
    }

    @Override
    public final void onStateChanged() {
        int currentState = adState.status;
        if (currentState == 2 || currentState == 5 || currentState == 4 ||
                currentState == 6 || currentState == 7) {
            reportIfReady();
        }
    }

    @Override
    public final void onPreload() {
        if (adState.status == 1) {
            reportIfReady();
        }
    }

    // Dispatches the event at most once, and only while the setting is enabled.
    public final void reportIfReady() {
        SettingKey key = AdConfigKeys.EVENT_REPORTING;
        AppServices instance = AppServices.instance;
        ServicesContext servicesContext = instance.settings;
        Boolean v = (Boolean) servicesContext.get(key);
        if (v.booleanValue()) {
            AdEvent event = adState.event;
            // compareAndSet is checked last, so the flag flips only for a non-null event of kind
            // 3; a call that finds no such event leaves a later call free to report.
            if (event != null && event.kind == 3 && reported.compareAndSet(false, true)) {
                notifyListeners(new EventPayload(26, event));
            }
        }
    }

}
