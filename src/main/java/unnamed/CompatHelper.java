/*
 * Multi-purpose helper that implements many small interfaces at once. The type chosen at
 * construction selects the branch taken in e, j and o0, while the other overrides act the same for
 * every type. The static helpers build a two-point Path and launch activities: launchOverlay turns
 * an hv4 description into a VIEW intent and passes it to launchIntent, which either opens the data
 * URI and reports an integer code or starts the intent and reports a boolean. Other overrides log
 * profile installer results, build list preference summaries, and collapse or truncate stack
 * traces.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class CompatHelper implements fj2, y82, mf1, hr2, gy1, vx2, tt2, ab2, ko2, gz1, nf1, ud3, qx, fp0 {
    /**
     * Type 29 matches no case, so this instance takes the default branch in e, j and o0.
     */
    public static final CompatHelper FALLBACK = new CompatHelper(29);
    public static CompatHelper instance;
    public final int type;

    public CompatHelper(int i) {
        this.type = i;
    }

    /**
     * Both arguments are ignored; the instance gets type 0.
     */
    public CompatHelper(eg7 base, FragmentActivityHost fragmentActivityHost) {
        this.type = 0;
    }

    /**
     * Type 11 also takes the default branch in e, j and o0.
     */
    public CompatHelper(JSONObject jSONObject) {
        this.type = 11;
        jSONObject.optString("billingPeriod");
        jSONObject.optString("priceCurrencyCode");
        jSONObject.optString("formattedPrice");
        jSONObject.optLong("priceAmountMicros");
        jSONObject.optInt("recurrenceMode");
        jSONObject.optInt("billingCycleCount");
    }

    /**
     * Returns one straight segment from (f, f2) to (f3, f4).
     */
    public static Path createLine(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    /**
     * With shouldWait it opens the intent's data URI through J and returns true only for code 5.
     * Otherwise it starts the whole intent and returns true unless no activity is found. In both
     * branches resultListener, if given, receives the outcome.
     */
    public static final boolean launchIntent(Context context, Intent intent, ls3 completionListener, mo3 resultListener, boolean shouldWait, yj5 eventReporter, String url, Bundle bundle) {
        boolean z = true;
        int openUri;
        if (shouldWait) {
            Uri data = intent.getData();
            try {
                // completionListener runs whenever J returns, whatever code J gives.
                openUri = pi7.C.c.J(context, data, bundle);
                if (completionListener != null) {
                    completionListener.h();
                }
            } catch (ActivityNotFoundException e) {
                String message = e.getMessage();
                int level = rj5.b;
                rj5.i(message);
                // A missing activity is mapped to 6, so resultListener still receives a code and
                // the method returns false.
                openUri = 6;
            }
            if (resultListener != null) {
                resultListener.s(openUri);
            }
            // Only code 5 counts as success, so 6 from a missing activity yields false.
            if (openUri != 5) {
                z = false;
            }
            return z;
        }
        try {
            String uri = intent.toURI();
            // 21 is the length of "Launching an intent: ", so the builder has room for the prefix
            // and the URI without growing.
            StringBuilder stringBuilder2 = new StringBuilder(String.valueOf(uri).length() + 21);
            stringBuilder2.append("Launching an intent: ");
            stringBuilder2.append(uri);
            rj5.a(stringBuilder2.toString());
            // The flag selects v, which also gets eventReporter and url, or the plain s call.
            if (((Boolean) td4.e.c.a(bl4.Ie)).booleanValue()) {
                pi7.C.c.v(context, intent, eventReporter, url);
            } else {
                pi7.C.c.s(context, intent);
            }
            if (completionListener != null) {
                completionListener.h();
            }
            if (resultListener != null) {
                resultListener.f0(true);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            String message = e.getMessage();
            int level = rj5.b;
            rj5.i(message);
            if (resultListener != null) {
                resultListener.f0(false);
            }
            return false;
        }
    }

    /**
     * Returns false when there is no overlay. A ready intent in y is launched as it is. Otherwise
     * a VIEW intent is built from s as the required URI, t as an optional MIME type, u as the
     * package, v as a "package/class" component and w as decimal flags.
     */
    public static final boolean launchOverlay(Context context, hv4 launcherOverlay, ls3 completionListener, mo3 resultListener, yj5 eventReporter, String str) {
        Intent flags;
        int i = 0;
        if (launcherOverlay == null) {
            int level = rj5.b;
            rj5.i("No intent data for launcher overlay.");
            return false;
        }
        bl4.a(context);
        Intent intent = launcherOverlay.y;
        if (intent != null) {
            return launchIntent(context, intent, completionListener, resultListener, launcherOverlay.A, eventReporter, str, launcherOverlay.B);
        }
        Intent intent2 = new Intent();
        String str2 = launcherOverlay.s;
        if (TextUtils.isEmpty(str2)) {
            int level = rj5.b;
            rj5.i("Open GMSG did not contain a URL.");
            return false;
        }
        String str3 = launcherOverlay.t;
        if (TextUtils.isEmpty(str3)) {
            intent2.setData(Uri.parse(str2));
        } else {
            intent2.setDataAndType(Uri.parse(str2), str3);
        }
        intent2.setAction("android.intent.action.VIEW");
        str2 = launcherOverlay.u;
        if (!TextUtils.isEmpty(str2)) {
            intent2.setPackage(str2);
        }
        str2 = launcherOverlay.v;
        if (!TextUtils.isEmpty(str2)) {
            // The limit of 2 keeps later slashes in the class part, e.g. "a/b/c" gives package "a"
            // and class "b/c". A value with no slash gives one part and aborts.
            String[] split = str2.split("/", 2);
            if (split.length < 2) {
                int level = rj5.b;
                rj5.i("Could not parse component name from open GMSG: ".concat(str2));
                return false;
            }
            intent2.setClassName(split[0], split[1]);
        }
        String str4 = launcherOverlay.w;
        if (!TextUtils.isEmpty(str4)) {
            try {
                // If parsing fails, i stays 0 and addFlags(0) adds nothing, e.g. "abc" gives no
                // flags.
                i = Integer.parseInt(str4);
            } catch (NumberFormatException e) {
                int level = rj5.b;
                rj5.i("Could not parse intent flags.");
            }
            intent2.addFlags(i);
        }
        if (((Boolean) td4.e.c.a(bl4.w5)).booleanValue()) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is added together with the custom
            // tabs user opt-out extra.
            intent2.addFlags(268435456);
            intent2.putExtra("android.support.customtabs.extra.user_opt_out", true);
            flags = intent2;
        } else {
            // This second flag is checked only when the first one is off.
            if (((Boolean) td4.e.c.a(bl4.v5)).booleanValue()) {
                pi7.C.c.L(context, intent2);
            }
            flags = intent2;
        }
        return launchIntent(context, flags, completionListener, resultListener, launcherOverlay.A, eventReporter, str, launcherOverlay.B);
    }

    @Override
    public long a() {
        // Wall-clock time in milliseconds.
        return System.currentTimeMillis();
    }

    /**
     * Shuts down an executor such as one from c. Any Executor that is not an ExecutorService
     * throws ClassCastException at the cast.
     */
    @Override
    public void b(Object obj) {
        ((ExecutorService) ((Executor) obj)).shutdown();
    }

    @Override
    public Object c() {
        // A cached pool creates threads on demand with no upper limit and reuses idle ones. Its
        // threads come from the factory l81.e builds for the name pattern grpc-okhttp-%d.
        return Executors.newCachedThreadPool(l81.e("grpc-okhttp-%d"));
    }

    @Override
    public boolean d(Object obj) {
        // Accepts every object.
        return true;
    }

    @Override
    public int e(Object obj) {
        // Type 4 returns 8 when android.app.Application can be loaded and 3 when it cannot. Every
        // other type returns 5.
        switch (this.type) {
            case 4:
                ClassLoader classLoader = l42.class.getClassLoader();
                int priority = 3;
                try {
                    // Passing false loads the class without running its static initializers; a
                    // lookup failure leaves priority at 3.
                    Class.forName("android.app.Application", false, classLoader);
                    priority = 8;
                } catch (Exception e) {
                    // Not running on Android.
                }
                return priority;
            default:
                return 5;
        }
    }

    @Override
    public String f(Object obj) {
        // Any object that is not a String throws ClassCastException.
        return (String) obj;
    }

    @Override
    public void g() {
        String str = "ProfileInstaller";
        Log.d(str, "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public CharSequence h(Preference preference) {
        // The summary is the entry matching the current value l0. When z finds no match (index
        // -1), when entries is null or when the entry is empty, the ads_not_set string is used.
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] entries = listPreference.j0;
        int index = listPreference.z(listPreference.l0);
        if (!TextUtils.isEmpty(index >= 0 ? entries != null ? entries[index] : null : null)) {
            index = listPreference.z(listPreference.l0);
            return (index < 0 || entries == null) ? null : entries[index];
        }
        return listPreference.r.getString(R.string.ads_not_set);
    }

    @Override
    public void i(int i, Object obj) {
        String str;
        // Codes 1 to 8, 10 and 11 have names; 9 and any other code log an empty message.
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with obj cast to Throwable, and a non-Throwable
        // obj fails the cast. Other codes log at debug level and ignore obj.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    @Override
    public StackTraceElement[] j(StackTraceElement[] stackTraceElementArr) {
        switch (this.type) {
            case 6:
                // Arrays longer than 1024 keep their first and last 512 frames, e.g. 2000 frames
                // keep 0 to 511 and 1488 to 1999. Arrays of 1024 or fewer are returned unchanged.
                if (stackTraceElementArr.length > 1024) {
                    StackTraceElement[] truncated = new StackTraceElement[1024];
                    System.arraycopy(stackTraceElementArr, 0, truncated, 0, 512);
                    System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - 512, truncated, 512, 512);
                    return truncated;
                }
                break;
            default:
                // Collapses repeated runs of frames, keeping at most ten copies of a run.
                HashMap<StackTraceElement, Integer> hashMap = new HashMap<>();
                StackTraceElement[] collapsed = new StackTraceElement[stackTraceElementArr.length];
                int count = 0;
                int repeats = 1;
                for (int index = 0; index < stackTraceElementArr.length; index++) {
                    StackTraceElement stackTraceElement = stackTraceElementArr[index];
                    // The map holds the last index at which a frame was processed. Frames skipped
                    // inside a collapsed run are never recorded.
                    Integer previous = hashMap.get(stackTraceElement);
                    boolean repeated = false;
                    if (previous != null) {
                        int start = previous.intValue();
                        int runLength = index - start;
                        // A candidate run is the stretch from the earlier index up to this one. It
                        // counts only if it fits in the array and the next runLength frames repeat
                        // it exactly.
                        if (index + runLength <= stackTraceElementArr.length) {
                            repeated = true;
                            for (int offset = 0; offset < runLength; offset++) {
                                if (!stackTraceElementArr[start + offset].equals(stackTraceElementArr[index + offset])) {
                                    repeated = false;
                                    break;
                                }
                            }
                        }
                    }
                    hashMap.put(stackTraceElement, Integer.valueOf(index));
                    if (repeated) {
                        int runLength = index - previous.intValue();
                        // repeats starts at 1, so at most nine extra copies are written. For
                        // example 15 identical frames X become 10 X: index 0 is written on its own
                        // and indexes 1 to 9 as runs of length 1, then 10 to 14 are dropped.
                        if (repeats < 10) {
                            System.arraycopy(stackTraceElementArr, index, collapsed, count, runLength);
                            count += runLength;
                            repeats++;
                        }
                        // Minus one because the loop increment moves past the rest of the run.
                        index += runLength - 1;
                    } else {
                        collapsed[count] = stackTraceElementArr[index];
                        count++;
                        // A non-repeating frame resets the counter, so a later run starts a new
                        // count of ten.
                        repeats = 1;
                    }
                }
                StackTraceElement[] trimmed = new StackTraceElement[count];
                System.arraycopy(collapsed, 0, trimmed, 0, count);
                // When nothing was removed, the original array is returned instead of the copy.
                if (count >= stackTraceElementArr.length) {
                    trimmed = stackTraceElementArr;
                }
                return trimmed;
        }
        return stackTraceElementArr;
    }

    /**
     * obj must be a ByteBuffer; it is wrapped so the extractor reads from memory.
     */
    @Override
    public void k(MediaExtractor mediaExtractor, Object obj) throws IOException {
        mediaExtractor.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
    }

    /**
     * Identity mapping: the string itself is the key.
     */
    @Override
    public Object l(String str) {
        return str;
    }

    /**
     * Same ByteBuffer wrapping as k, for metadata retrieval.
     */
    @Override
    public void m(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
    }

    public boolean isSpanned(CharSequence charSequence) {
        // True only for instances of u82.
        return charSequence instanceof u82;
    }

    @Override
    public fz1 o0(ir2 scoringContext) {
        // Type 20 builds oz2 from the Uri to ParcelFileDescriptor entry of scoringContext, and
        // every other type builds pb3 from the e71 to InputStream entry.
        switch (this.type) {
            case 20:
                return new oz2(scoringContext.f(Uri.class, ParcelFileDescriptor.class), 0);
            default:
                return new pb3(scoringContext.f(e71.class, InputStream.class));
        }
    }

    /**
     * Scroll limit and scroll progress events are ignored.
     */
    @Override
    public void onScrollLimit(int i, int i2, int i3, boolean z) {
    }

    @Override
    public void onScrollProgress(int i, int i2, int i3, int i4) {
    }
}
