/*
 * Thin layer over the Android OnBackInvokedDispatcher API. It wraps a BackAction as an
 * OnBackInvokedCallback and registers or unregisters callbacks on a dispatcher passed as Object,
 * casting it at the call.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackNavigationCompat {
    public static final BackNavigationCompat INSTANCE = new BackNavigationCompat();

    public final OnBackInvokedCallback createCallback(BackAction onBackInvoked) {
        // The getClass calls act as null checks and throw NullPointerException on a null argument.
        onBackInvoked.getClass();
        return new BackInvokedCallbackWrapper(2, onBackInvoked);
    }

    public final void registerCallback(Object dispatcher, int priority, Object callback) {
        // Arguments must be non-null and of the dispatcher and callback types, or a
        // NullPointerException or ClassCastException follows.
        dispatcher.getClass();
        callback.getClass();
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
    }

    public final void unregisterCallback(Object dispatcher, Object callback) {
        dispatcher.getClass();
        callback.getClass();
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
