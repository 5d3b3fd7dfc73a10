/*
 * Bundles the ad-unit context, app info, application Context and settings given at construction,
 * plus two PendingRequest slots that start null; nothing here assigns them.
 */
package unnamed;

import android.content.Context;

public final class ClientComponents {
    public final ClientAppInfo appInfo;
    public final Context appContext;
    public final ClientSettings settings;
    public final AdUnitContext adUnitContext;
    public PendingRequest primaryRequest;
    public PendingRequest secondaryRequest;

    public ClientComponents(AdUnitContext adUnit, ClientAppInfo appInfo,
                            Context context, ClientSettings settings) {
        this.adUnitContext = adUnit;
        this.appInfo = appInfo;
        this.appContext = context;
        this.settings = settings;
    }
}
