/*
 * Picks a banner size and an ad unit for each numeric ad placement. It builds one AdMob AdView per
 * placement on first request, starts its ad load and keeps it in a static cache, so later calls
 * hand back the same view. It also starts the User Messaging Platform consent flow:
 * requestConsentInfo asks for a consent info update and loadConsentForm loads the form. Both pass
 * a ConsentListener as the success listener and a Logger3 as the failure listener. getAdUnitId and
 * getOrCreateAdView return null while AppSettings reports ads as off.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import de.lorlevo.app.beans.WordType;

import java.util.HashMap;
import java.util.Queue;

public abstract class AdsHelper {
    /**
     * Static for the process and keyed by the boxed placement number. A value can be null, which
     * records that no view could be made for that placement, so containsKey stays true and that
     * placement is not tried again.
     */
    public static final HashMap adViewCache = new HashMap();

    /**
     * Never returns null. Placements 0, 1, 11, 12, 13 and 14 get BANNER; 2, 4, 6, 7 and 10 get
     * MEDIUM_RECTANGLE; every other value, such as 3, 5, 8 or 9, falls through to LARGE_BANNER.
     */
    public static AdSize getAdSize(int i) {
        return (i == 0 || i == 1 || i == 13 || i == 14 || i == 12 || i == 11) ? AdSize.BANNER : (i == 4 || i == 2 || i == 7) ? AdSize.MEDIUM_RECTANGLE : i == 6 ? AdSize.MEDIUM_RECTANGLE : i == 10 ? AdSize.MEDIUM_RECTANGLE : AdSize.LARGE_BANNER;
    }

    /**
     * Yields null when ads are off. Otherwise the test-device branch and the normal branch agree
     * on which placements get a string, and so do the checks guarded by WordType.VERB and
     * WordType.NOUN being null: 0, 1, 2, 4, 6, 7 and 10 to 14 get one, while 3, 5, 8, 9 and any
     * other value reach null.
     */
    public static String getAdUnitId(Context context, int i) {
        if (AppSettings.isAdsEnabled()) {
            // Firebase Test Lab or a test harness device
            if (Settings.System.getString(context.getContentResolver(), "firebase.test.lab") != null || AppPreferences.isUserTestHarness()) {
                // The nested condition is true for 0, 1, 13, 14 or 2. Failing those, it is true
                // for any of 4, 6, 7, 10, 11 or 12, and 3, 5 and 8 are ruled out.
                if (i == 0 || i == 1 || i == 13 || i == 14 || i == 2 || i != 3
                        && (i == 4 || i != 5 && (i == 6 || i == 7 || i != 8 && (i == 10 || i == 11 || i == 12)))) {
                    return "";
                }
            } else {
                if (WordType.VERB == null) {
                    if (i == 0) {
                        return "";
                    }
                    if (i == 1) {
                        return "";
                    }
                    if (i == 13) {
                        return "";
                    }
                    if (i == 14) {
                        return "";
                    }
                    if (i == 2) {
                        return "";
                    }
                    if (i == 3) {
                        return null;
                    }
                    if (i == 4) {
                        return "";
                    }
                    if (i == 5) {
                        return null;
                    }
                    if (i == 6) {
                        return "";
                    }
                    if (i == 7) {
                        return "";
                    }
                    if (i == 8) {
                        return null;
                    }
                    if (i == 10) {
                        return "";
                    }
                    if (i == 11) {
                        return "";
                    }
                    if (i == 12) {
                        return "";
                    }
                }
                if (WordType.NOUN == null) {
                    if (i == 0) {
                        return "";
                    }
                    if (i == 1) {
                        return "";
                    }
                    if (i == 13) {
                        return "";
                    }
                    if (i == 14) {
                        return "";
                    }
                    if (i == 2) {
                        return "";
                    }
                    if (i == 3) {
                        return null;
                    }
                    if (i == 4) {
                        return "";
                    }
                    if (i == 5) {
                        return null;
                    }
                    if (i == 6) {
                        return "";
                    }
                    if (i == 7) {
                        return "";
                    }
                    if (i == 8) {
                        return null;
                    }
                    if (i == 10) {
                        return "";
                    }
                    if (i == 11) {
                        return "";
                    }
                    if (i == 12) {
                        return "";
                    }
                }
                if (i == 0) {
                    return "";
                }
                if (i == 1) {
                    return "";
                }
                if (i == 13) {
                    return "";
                }
                if (i == 14) {
                    return "";
                }
                if (i == 2) {
                    return "";
                }
                // The not-equal tests send 3, 5 and 8 past every remaining check to the null at
                // the end.
                if (i != 3) {
                    if (i == 4) {
                        return "";
                    }
                    if (i != 5) {
                        if (i == 6) {
                            return "";
                        }
                        if (i == 7) {
                            return "";
                        }
                        if (i != 8) {
                            if (i == 10) {
                                return "";
                            }
                            if (i == 11) {
                                return "";
                            }
                            if (i == 12) {
                                return "";
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds a view only on the first call for a placement. When the unit id is non-null it
     * creates the AdView, sets size, focusability and unit id, then starts loading a fresh
     * AdRequest before caching it. Example: placement 3 has no unit id, so null is cached and
     * every later call returns null.
     */
    public static AdView getOrCreateAdView(Context context, int placement) {
        AdView adView;
        HashMap hashMap = adViewCache;
        if (!AppSettings.isAdsEnabled()) {
            return null;
        }
        // An IllegalStateException here is logged and sent to CrashReporter. If it came before the
        // put, no entry exists, so the get below returns null and the next call tries again.
        try {
            if (!hashMap.containsKey(placement)) {
                String adUnitId = getAdUnitId(context, placement);
                AdSize adSize = getAdSize(placement);
                if (adUnitId != null && adSize != null) {
                    AdView adView2 = new AdView(context);
                    adView2.setAdSize(adSize);
                    adView2.setDescendantFocusability(393216);
                    adView2.setAdUnitId(adUnitId);
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    adView2.loadAd(requestBuilder.build());
                    adView = adView2;
                } else {
                    adView = null;
                }
                hashMap.put(placement, adView);
            }
        } catch (IllegalStateException e3) {
            Log.e("", e3.getMessage(), e3);
            CrashReporter.getInstance().recordException(e3);
        }
        // Reads from the cache rather than the local variable, so a view built on an earlier call
        // is returned as well.
        AdView adView3 = (AdView) hashMap.get(placement);
        // A cached view may still be attached to a previous layout
        if (adView3 != null && adView3.getParent() != null) {
            ((ViewGroup) adView3.getParent()).removeView(adView3);
        }
        return adView3;
    }

    /**
     * Converts the placement's ad height from dp to pixels. For placement 2, MEDIUM_RECTANGLE
     * gives 250 dp, which is passed to WordDisplayUtils.dpToPx.
     */
    public static int getAdHeight(Context context, int placement) {
        return WordDisplayUtils.dpToPx(context, getAdSize(placement).getHeight());
    }

    /**
     * Works with the caller's existing ConsentInformation. ConsentListener is the success
     * listener, built with the activity, that ConsentInformation and showForm; Logger3 is the
     * failure listener.
     */
    public static void loadConsentForm(Activity activity, ConsentInformation consentInformation, boolean showForm) {
        ConsentListener consentListener = new ConsentListener(activity, consentInformation, showForm);
        Logger3 logger3 = new Logger3();
        UserMessagingPlatform.loadConsentForm(activity, consentListener, logger3);
    }

    /**
     * Requests a consent status update with default parameters. A ConsentListener built with the
     * fresh ConsentInformation handles success and Logger3 handles failure.
     */
    public static void requestConsentInfo(Activity activity, boolean showForm) {
        ConsentRequestParameters options = new ConsentRequestParameters.Builder().build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, options, new ConsentListener(consentInformation, activity, showForm), new Logger3());
    }
}
