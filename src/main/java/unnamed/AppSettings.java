/*
 * Turns the stored purchase states into the app's feature switches. Every check reduces to
 * hasPremium or to its negation isFreeVersion, so a single purchase of any listed product flips
 * all of them together. The static preferences field must be set before the checks mean anything.
 * Until then every product reads as state 0, and the app acts as the free version. isTablet and
 * isTestDevice read App.appContext and answer false when it is null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import de.lorlevo.app.App;

/**
 * Licence state of the app. It follows only the purchase states that the purchase flow keeps in
 * preferences ("de.lorlevo.app.payments"), one int per product id (1 = purchased, as Play Billing
 * counts them). With nothing bought the app is the free version.
 */
public final class AppSettings {

    /**
     * While this is null, every purchase state reads as 0 and the app behaves as the free version.
     */
    public static SharedPreferences preferences;

    /**
     * Product ids whose purchase makes the app the paid version: the current top and pro products
     * and the older ones of the verb and noun apps.
     */
    private static final String[] PAID_PRODUCTS = {
            "de.lorlevo.app.top", "de.lorlevo.app.pro",
            "de.lorlevo.verben.app.top", "de.lorlevo.substantive.app.top",
            "de.lorlevo.verben.app.woerter.top", "de.lorlevo.substantive.app.woerter.top",
            "de.lorlevo.verben.app.pro", "de.lorlevo.substantive.app.pro"
    };

    /**
     * Returns the stored int for the product id. It returns 0 when preferences are unset or the id
     * has no entry.
     */
    public static int getPurchaseState(String productId) {
        SharedPreferences prefs = preferences;
        return prefs == null ? 0 : prefs.getInt(productId, 0);
    }

    public static boolean isTopUnlocked() {
        // Only the current top product counts here. An older top product or a pro purchase does
        // not unlock this, although either makes hasPremium true.
        return getPurchaseState("de.lorlevo.app.top") == 1;
    }

    public static boolean hasPremium() {
        // Any one product with state exactly 1 is enough. Every other stored value counts as not
        // bought.
        for (String productId : PAID_PRODUCTS) {
            if (getPurchaseState(productId) == 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFreeVersion() {
        return !hasPremium();
    }

    // Limits of the free version: collections and their size, exports, chats.

    public static boolean isLimitedVersion() {
        return isFreeVersion();
    }

    public static boolean isLimitedMode() {
        return isFreeVersion();
    }

    public static boolean isChatLimited() {
        return isFreeVersion();
    }

    public static boolean needsPurchase() {
        return isFreeVersion();
    }

    // The free version shows ads.

    public static boolean isAdVersion() {
        return isFreeVersion();
    }

    public static boolean isAdsAllowed() {
        return isFreeVersion();
    }

    public static boolean isAdsEnabled() {
        return isFreeVersion();
    }

    public static boolean shouldShowAds() {
        return isFreeVersion();
    }

    // The free version offers the purchase where the paid one offers more: offline use, the
    // purchase button on the offline hint, the footer item of the history lists.

    public static boolean isOfflineAvailable() {
        // Offline use, user data and the downloaded database follow hasPremium directly, so they
        // switch together with all the free-version checks.
        return hasPremium();
    }

    public static boolean isOnlineSwitchAllowed() {
        return isFreeVersion();
    }

    public static boolean isExtraItemEnabled() {
        return isFreeVersion();
    }

    public static boolean allowsUserData() {
        return hasPremium();
    }

    public static boolean useDownloadedDatabase() {
        return hasPremium();
    }

    /**
     * A screen at least 600 dp wide on its shorter side.
     */
    public static boolean isTablet() {
        Context context = App.appContext;
        // For example, a device reporting 411 dp gives false and one reporting 600 dp gives true.
        // Without an app context the answer is false.
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Firebase Test Lab, or a device running in the user test harness.
     */
    public static boolean isTestDevice() {
        Context context = App.appContext;
        // Accepts only the exact string "true" in the firebase.test.lab system setting.
        // isUserTestHarness is still checked when there is no app context.
        return (context != null && "true".equals(Settings.System.getString(context.getContentResolver(), "firebase.test.lab")))
                || AppPreferences.isUserTestHarness();
    }
}
