/*
 * Only logs, at verbose level, that the Mobile Ads SDK has finished initializing. The per-adapter
 * statuses in the InitializationStatus passed in are never read.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Called when MobileAds.initialize (App) has finished.
 */
public final class AdInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.v("e5", "Mobile ads initialized.");
    }
}
