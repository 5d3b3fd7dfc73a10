package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzay;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzbs;
import com.google.android.gms.internal.consent_sdk.zzcz;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.gms.internal.consent_sdk.zzj;

import de.lorlevo.app.beans.WordType;

import java.util.HashMap;
import java.util.Queue;

public abstract class AdsHelper {
    public static final HashMap adViewCache = new HashMap();

    public static BannerSize getAdSize(int i) {
        return (i == 0 || i == 1 || i == 13 || i == 14 || i == 12 || i == 11) ? BannerSize.PRIMARY : (i == 4 || i == 2 || i == 7) ? BannerSize.SECONDARY : i == 6 ? BannerSize.SECONDARY : i == 10 ? BannerSize.SECONDARY : BannerSize.FALLBACK;
    }

    public static String getAdUnitId(Context context, int i) {
        if (AppSettings.isAdsEnabled()) {
            // Firebase Test Lab or a test harness device
            if (Settings.System.getString(context.getContentResolver(), "firebase.test.lab") != null || AppPreferences.isUserTestHarness()) {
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

    public static ContextHelper getOrCreateAdView(Context context, int placement) {
        ContextHelper adView;
        HashMap hashMap = adViewCache;
        if (!AppSettings.isAdsEnabled()) {
            return null;
        }
        try {
            if (!hashMap.containsKey(placement)) {
                String adUnitId = getAdUnitId(context, placement);
                BannerSize adSize = getAdSize(placement);
                if (adUnitId != null && adSize != null) {
                    ContextHelper adView2 = new ContextHelper(context);
                    adView2.setAdSize(adSize);
                    adView2.setDescendantFocusability(393216);
                    adView2.setAdUnitId(adUnitId);
                    RequestBuilder requestBuilder = new RequestBuilder(1);
                    adView2.loadAd(new AdLoadRequest(requestBuilder));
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
        ContextHelper adView3 = (ContextHelper) hashMap.get(placement);
        // A cached view may still be attached to a previous layout
        if (adView3 != null && adView3.getParent() != null) {
            ((ViewGroup) adView3.getParent()).removeView(adView3);
        }
        return adView3;
    }

    public static int getAdHeight(Context context, int placement) {
        return WordDisplayUtils.dpToPx(context, getAdSize(placement).height);
    }

    public static void loadConsentForm(Activity activity, zzj consentInformation, boolean showForm) {
        ConsentListener consentListener = new ConsentListener(activity, consentInformation, showForm);
        Logger3 logger3 = new Logger3();
        zza consentSdk = zza.a(activity);
        ((Queue) consentSdk.d().g.get()).add(Long.valueOf(System.currentTimeMillis()));
        zzbq formLoader = consentSdk.c();
        formLoader.getClass();
        Handler handler = zzcz.a;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ErrorReporter.logError("Method must be call on main thread.");
            return;
        }
        zzbs formSource = (zzbs) formLoader.c.get();
        if (formSource == null) {
            logger3.onFailure(new zzg(3, "No available form can be built.").a());
            return;
        }
        zzbe form = ((zzay) formLoader.a.b()).a(formSource).b().zza();
        form.getClass();
        form.b(consentListener, logger3);
    }

    public static void requestConsentInfo(Activity activity, boolean showForm) {
        ConsentRequestOptions options = new ConsentRequestOptions(28);
        zzj consentInformation = zza.a(activity).b();
        consentInformation.a(activity, options, new ConsentListener(consentInformation, activity, showForm), new Logger3());
    }
}
