/*
 * Static helpers plus three abstract item-layout methods for subclasses: floating-point and byte
 * checks, logging gated by Log.isLoggable, theme attribute readers, a lenient formatter and audio
 * output. Audio requests start in speakSentence or speakForm. These build a path under a base URL
 * and call playMp3, which checks the voice_output preference and connection status and then
 * prepares the shared static MediaPlayer asynchronously. A SpeakFallback consumer receives null
 * when playback cannot start. isRepeatedCall stores the last argument hash and time in static
 * fields, so an identical request within ten seconds is flagged as repeated.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.cardview.widget.CardView;
import androidx.core.util.Consumer;

import de.lorlevo.app.beans.FormsType;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.tools.Internet;

import java.util.Objects;

import java.io.IOException;
import java.net.URI;
import java.security.NoSuchAlgorithmException;
import java.security.spec.ECParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class UiUtils {

    /**
     * Math.getExponent returns 1024 only for NaN and infinities, so this is true for every finite
     * value, zero and subnormals included (their exponent reads -1023).
     */
    public static boolean isNormalValue(double doubleValue) {
        int exp = Math.getExponent(doubleValue);
        return exp <= 1023;
    }

    /**
     * Returns the significand as a 53-bit integer. Example: 1.0 has fraction bits 0, so the result
     * is 0x0010000000000000, which is 2^52.
     */
    public static long toMantissaBits(double doubleValue) {
        com.google.common.base.Preconditions.checkArgument(isNormalValue(doubleValue), "not a normal value");
        int exp2 = Math.getExponent(doubleValue);
        long bits = Double.doubleToRawLongBits(doubleValue);
        long fractionBits = bits & 0x000fffffffffffffL;
        // Zero and subnormals have no implicit leading bit, and getExponent reports them as -1023,
        // one below their real scale of -1022. Shifting left by one keeps significand ×
        // 2^(exponent−52) equal to the value.
        if (exp2 == -1023) {
            return fractionBits << 1;
        } else {
            return fractionBits | 0x0010000000000000L;
        }
    }

    /**
     * Returns the minimal two's-complement big-endian form of a non-negative magnitude: leading
     * zero bytes are dropped, and one zero is put back when the first kept byte has its top bit
     * set, so the value does not read as negative.
     */
    public static byte[] stripLeadingZeros(byte[] value) {
        int i = 0;
        while (i < value.length && value[i] == 0) {
            i++;
        }
        // An all-zero input keeps its last byte, so {0,0} becomes {0}. An empty input throws
        // ArrayIndexOutOfBoundsException, because start becomes -1.
        int start = i == value.length ? i - 1 : i;
        boolean needsLeadingZero = (value[start] & 0x80) == 0x80;
        // Example: {0,0,0x80,1} gives start 2 and a needed leading zero, so the length is 4−2+1 =
        // 3 and the result is {0,0x80,1}.
        int newLength = value.length - start + (needsLeadingZero ? 1 : 0);
        byte[] result = new byte[newLength];
        System.arraycopy(value, start, result, needsLeadingZero ? 1 : 0, result.length - (needsLeadingZero ? 1 : 0));
        return result;
    }

    /**
     * Both logging helpers use the InstallReferrerClient tag and write only when that tag is
     * loggable at the given level, so they cost one check when disabled.
     */
    public static void logVerbose(String msg) {
        if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
            Log.v("InstallReferrerClient", msg);
        }
    }

    public static void logWarning(String msg) {
        if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
            Log.w("InstallReferrerClient", msg);
        }
    }

    /**
     * Uses String.format, not lenientFormat, so the template needs format specifiers that match
     * the arguments; the message is only built on failure.
     */
    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * A referenced resource is resolved through AppCompatResources first. When the index has no
     * resource id, as with a literal color, or that lookup returns null, the TypedArray's own
     * value is used.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public static int getDimensionPixelSizeFromAttr(Context context, TypedArray typedArray, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // The value may point to a theme attribute that holds the actual dimension
        if (typedArray.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            // For an attribute reference, value.data is the attribute id. Resolving it against the
            // theme in a one-element array makes index 0 the resolved dimension.
            TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int dimensionPixelSize = themeArray.getDimensionPixelSize(0, defaultValue);
            // The temporary array is recycled before returning, and only the extracted size
            // survives.
            themeArray.recycle();
            return dimensionPixelSize;
        }
        // This is the plain path for a direct dimension or a missing entry; defaultValue covers
        // the missing case.
        return typedArray.getDimensionPixelSize(index, defaultValue);
    }

    /**
     * Same resolution order as getColorStateList: AppCompatResources for a resource id, then the
     * TypedArray's own drawable.
     */
    public static Drawable getDrawableFromAttr(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * The previous request's hash and time for isRepeatedCall; both are reset to 0 after a repeat
     * is detected.
     */
    public static int lastHash;
    public static long lastCallTime;
    /**
     * ttsAvailable gates speak and also makes isOffline true. tts and mediaPlayer are shared by
     * all callers, and playMp3 replaces mediaPlayer on each call that reaches setup.
     */
    public static boolean ttsAvailable;
    public static TextToSpeech tts;
    public static MediaPlayer mediaPlayer;

    /**
     * Text-to-speech availability alone makes this true. Otherwise the result comes from
     * Internet.isNoneStatus for the two offline statuses.
     */
    public static boolean isOffline() {
        return UiUtils.ttsAvailable || Internet.isNoneStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF);
    }

    /**
     * Example: a font scale of exactly 1.3 counts as large, and 1.15 does not.
     */
    public static boolean isLargeFontScale(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        return fontScale >= 1.3f;
    }

    /**
     * Substitutes args into %s placeholders without throwing on bad arguments. A null template
     * becomes "null" through String.valueOf, and null arguments print as "null".
     */
    public static String lenientFormat(String template, Object... args) {
        String text = String.valueOf(template);
        for (int index = 0; index < args.length; index++) {
            Object arg = args[index];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // A failing toString is logged and replaced by a marker with the class name,
                    // identity hash in hex and the exception type, so one bad argument cannot
                    // break the message.
                    String objectName = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for ".concat(objectName), e);
                    arg = new StringBuilder("<").append(objectName).append(" threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            // Converted strings are written back into args, which changes the caller's array when
            // one is passed directly.
            args[index] = arg;
        }
        // The capacity is an estimate of 16 characters per argument plus the template; the builder
        // grows if needed.
        StringBuilder builder = new StringBuilder(args.length * 16 + text.length());
        int templateStart = 0;
        int argIndex = 0;
        // Example: "a %s b %s" with 1, 2, 3 fills both placeholders, then finds none past index 9,
        // giving "a 1 b 2 [3]". With fewer arguments than placeholders, the extra %s stay literal.
        while (argIndex < args.length) {
            int placeholderStart = text.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(text, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            // Adding 2 skips the two characters of "%s", so the next search starts after it.
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        // The template tail after the last used placeholder is copied whole, including any %s left
        // unfilled.
        builder.append(text, templateStart, text.length());
        // Arguments without a placeholder are appended in square brackets
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Treats two calls as the same when the hashes of their arguments are equal, so distinct
     * arguments with colliding hashes also count as repeated.
     */
    public static boolean isRepeatedCall(Object... args) {
        int currentTimeSwitchMillis = 10000;
        // Example: identical calls at 0 s, 4 s and 6 s return false, true, false. The true result
        // clears the memory, so the third call starts a new pair.
        if (lastHash == Objects.hash(args) && System.currentTimeMillis() - lastCallTime < currentTimeSwitchMillis) {
            lastCallTime = 0;
            lastHash = 0;
            return true;
        } else {
            lastCallTime = System.currentTimeMillis();
            lastHash = Objects.hash(args);
            return false;
        }
    }

    /**
     * Subclasses supply the item margin, count and change animation; none of the static helpers
     * here call them.
     */
    public abstract int getItemMargin(View p0, ViewGroup.MarginLayoutParams p1);

    public abstract int getItemCount();

    public abstract ViewPropertyAnimator animateItemChange(View p0, int p1);

    /**
     * Either plays url through a new shared MediaPlayer or reports failure by passing null to
     * consumer. repeated is only handed to the prepared listener.
     */
    public static void playMp3(Context context, String url, boolean repeated, Consumer consumer) {

        // With voice output off, the consumer gets null right away and nothing is created.
        if (!AppPreferences.getBooleanPref("voice_output", false)) {
            consumer.accept(null);
            return;
        }
        // Also bails out with null to the consumer whenever Internet.isNoneStatus is true for
        // ONLINE.
        if (Internet.isNoneStatus(Internet.Status.ONLINE)) {
            Log.e("mt4", "Play MP3 not available");
            consumer.accept(null);
            return;
        }

        // A null context returns without calling the consumer, unlike the two checks above.
        if (context == null) return;

        // Created only after all checks pass, so a rejected request leaves the previous player in
        // the static field.
        UiUtils.mediaPlayer = new MediaPlayer();
        Uri uri = Uri.parse(Internet.resolveUrl(url));

        try {
            // Request headers come from Internet.buildHeaders with an empty set and three null
            // arguments, and go with the URI into setDataSource.
            Map<String, String> headers = Internet.buildHeaders(Collections.emptySet(), null, null, null);
            UiUtils.mediaPlayer.setDataSource(context, uri, headers);
        } catch (IOException e) {
            // Only an IOException from building headers or setting the source is handled here. The
            // consumer gets null and preparation never starts.
            consumer.accept(null);
            Log.e("mt4", "Media Player Exception " + e.getMessage());
            return;
        }

        // Both listeners must be set before prepareAsync, because the outcome arrives only through
        // them.
        UiUtils.mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(repeated));
        UiUtils.mediaPlayer.setOnErrorListener(new PlaybackErrorListener(consumer));

        // Returns at once; success or failure is reported later on the listeners, not to this
        // caller.
        UiUtils.mediaPlayer.prepareAsync();
    }

    /**
     * Does nothing but log when ttsAvailable is false; otherwise tts must already be initialized.
     */
    public static void speak(String word, boolean repeated) {
        if (!UiUtils.ttsAvailable) {
            Log.e("mt4", "Text to speech not available");
            return;
        }
        UiUtils.tts.setPitch(0.90f);
        // Repeated requests slow the speech rate from 0.95 to 0.60, so a second identical tap is
        // spoken more slowly.
        float speed = repeated ? 0.60f : 0.95f;
        UiUtils.tts.setSpeechRate(speed);
        // QUEUE_FLUSH drops any utterance still queued or playing, so the new word replaces it
        // instead of waiting.
        UiUtils.tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, ""); // utteranceId
        Analytics.logEvent("speak", "source", "tts");
    }

    /**
     * The event is logged and the repeat state recorded before the null check, so a call with a
     * null sentenceUri still counts toward isRepeatedCall.
     */
    public static void speakSentence(Context context, String sentenceUri, String word) {
        Analytics.logEvent("speak");
        boolean repeated = isRepeatedCall(sentenceUri, word);
        Consumer callback = new SpeakFallback(word, 1, repeated);

        if (sentenceUri == null) return;

        SharedPreferences preferences = AppSettings.preferences;
        Internet.Status currentStatus = Internet.status;

        // The path is track/sentences/ followed by the sentence URI and .mp3. For example,
        // sentenceUri 12 yields a URL ending in track/sentences/12.mp3.
        playMp3(context, "https://www.vendor.example/app/".concat("track/sentences/" + sentenceUri + ".mp3"), repeated, callback);
    }

    /**
     * Builds track/, then the word's folder, then a form folder, then the resource name, and plays
     * the result through playMp3. As in speakSentence, the event and repeat state are recorded
     * before the null check.
     */
    public static void speakForm(Context context, URI wordCacheUri, FormsType formsType, String lang) {
        Analytics.logEvent("speak");
        boolean repeated = isRepeatedCall(wordCacheUri, formsType, lang);
        Consumer callback = new SpeakFallback(lang, 0, repeated);

        if (wordCacheUri == null) return;

        LruCache wordIndex = WordStore.wordCache;
        Internet.Status currentStatus = Internet.status;

        StringBuilder formPath = new StringBuilder();
        // No separator is added after getUriFolder's result, so the form folder is appended
        // directly to it.
        formPath.append("track/").append(WordStore.getUriFolder(wordCacheUri));

        // MAIN and BASES map to one folder for every word type; all other forms depend on the type
        // WordStore reports.
        if (formsType == FormsType.MAIN) {
            formPath.append("main/");
        } else if (formsType == FormsType.BASES) {
            formPath.append("bases/");
        } else {
            // When the word type has no branch below or the form is not listed for it, no form
            // folder is added, and the file name follows the word folder directly.
            WordType wordType = WordStore.getWordType(wordCacheUri);
            if (wordType == WordType.VERB) {
                if (formsType == FormsType.INDICATIVE_PRESENT) {
                    formPath.append("indicative/present/");
                } else if (formsType == FormsType.INDICATIVE_PAST) {
                    formPath.append("indicative/past/");
                } else if (formsType == FormsType.SUBJUNCTIVE_PRESENT) {
                    formPath.append("subjunctive/present/");
                } else if (formsType == FormsType.SUBJUNCTIVE_PAST) {
                    formPath.append("subjunctive/past/");
                } else if (formsType == FormsType.IMPERATIVE_PRESENT) {
                    formPath.append("imperative/");
                } else if (formsType == FormsType.INFINITES) {
                    formPath.append("infinites/");

                } else if (formsType == FormsType.INDICATIVE_PRESENT_PERFECT) {
                    formPath.append("indicative/perfect/");
                } else if (formsType == FormsType.INDICATIVE_PAST_PERFECT) {
                    formPath.append("indicative/past/perfect/");
                } else if (formsType == FormsType.INDICATIVE_SIMPLE_FUTURE) {
                    formPath.append("indicative/future1/");
                } else if (formsType == FormsType.INDICATIVE_FUTURE_PERFECT) {
                    formPath.append("indicative/future2/");
                } else if (formsType == FormsType.SUBJUNCTIVE_PRESENT_PERFECT) {
                    formPath.append("subjunctive/perfect/");
                } else if (formsType == FormsType.SUBJUNCTIVE_PAST_PERFECT) {
                    formPath.append("subjunctive/past/perfect/");
                } else if (formsType == FormsType.SUBJUNCTIVE_SIMPLE_FUTURE) {
                    formPath.append("subjunctive/future1/");
                } else if (formsType == FormsType.SUBJUNCTIVE_FUTURE_PERFECT) {
                    formPath.append("subjunctive/future2/");
                } else if (formsType == FormsType.CONDITIONAL_PAST) {
                    formPath.append("conditional/past/");
                } else if (formsType == FormsType.CONDITIONAL_PAST_PERFECT) {
                    formPath.append("conditional/past/perfect/");

                } else if (formsType == FormsType.INFINITIVE_PRESENT) {
                    formPath.append("infinitive1/");
                } else if (formsType == FormsType.INFINITIVE_PERFECT) {
                    formPath.append("infinitive2/");
                } else if (formsType == FormsType.PARTICIPLE_PRESENT) {
                    formPath.append("participle1/");
                } else if (formsType == FormsType.PARTICIPLE_PERFECT) {
                    formPath.append("participle2/");
                }
            }

            // The type checks are separate ifs, but wordType holds one value, so at most one block
            // appends.
            if (wordType == WordType.NOUN) {
                if (formsType == FormsType.SINGULAR) {
                    formPath.append("singular/");
                } else if (formsType == FormsType.SINGULAR_OPTION) {
                    formPath.append("singular/option/");
                } else if (formsType == FormsType.SINGULAR_WORD) {
                    formPath.append("singular/word/");
                } else if (formsType == FormsType.SINGULAR_WORD_OPTION) {
                    formPath.append("singular/word/option/");
                } else if (formsType == FormsType.PLURAL) {
                    formPath.append("plural/");
                } else if (formsType == FormsType.PLURAL_OPTION) {
                    formPath.append("plural/option/");
                } else if (formsType == FormsType.PLURAL_WORD) {
                    formPath.append("plural/word/");
                } else if (formsType == FormsType.PLURAL_WORD_OPTION) {
                    formPath.append("plural/word/option/");

                } else if (formsType == FormsType.QUANTITY) {
                    formPath.append("quantity/");
                } else if (formsType == FormsType.QUANTITY_WORD) {
                    formPath.append("quantity/word/");
                }
            }

            // Articles and pronouns share the four gendered and plural forms; adjectives below use
            // the same folders and add weak, mixed and predicative variants.
            if (wordType == WordType.ARTICLE || wordType == WordType.PRONOUN) {
                if (formsType == FormsType.SINGULAR_MASCULINE) {
                    formPath.append("singular/masculine/");
                } else if (formsType == FormsType.SINGULAR_FEMININE) {
                    formPath.append("singular/feminine/");
                } else if (formsType == FormsType.SINGULAR_NEUTRAL) {
                    formPath.append("singular/neutral/");
                } else if (formsType == FormsType.PLURAL) {
                    formPath.append("plural/");
                }
            }

            if (wordType == WordType.ADJECTIVE) {
                if (formsType == FormsType.SINGULAR_MASCULINE) {
                    formPath.append("singular/masculine/");
                } else if (formsType == FormsType.SINGULAR_FEMININE) {
                    formPath.append("singular/feminine/");
                } else if (formsType == FormsType.SINGULAR_NEUTRAL) {
                    formPath.append("singular/neutral/");
                } else if (formsType == FormsType.PLURAL) {
                    formPath.append("plural/");

                } else if (formsType == FormsType.SINGULAR_MASCULINE_WEAK) {
                    formPath.append("singular/masculine/weak/");
                } else if (formsType == FormsType.SINGULAR_FEMININE_WEAK) {
                    formPath.append("singular/feminine/weak/");
                } else if (formsType == FormsType.SINGULAR_NEUTRAL_WEAK) {
                    formPath.append("singular/neutral/weak/");
                } else if (formsType == FormsType.PLURAL_WEAK) {
                    formPath.append("plural/weak/");

                } else if (formsType == FormsType.SINGULAR_MASCULINE_MIXED) {
                    formPath.append("singular/masculine/mixed/");
                } else if (formsType == FormsType.SINGULAR_FEMININE_MIXED) {
                    formPath.append("singular/feminine/mixed/");
                } else if (formsType == FormsType.SINGULAR_NEUTRAL_MIXED) {
                    formPath.append("singular/neutral/mixed/");
                } else if (formsType == FormsType.PLURAL_MIXED) {
                    formPath.append("plural/mixed/");

                } else if (formsType == FormsType.SINGULAR_PREDICATIVE) {
                    formPath.append("singular/predicative/");
                } else if (formsType == FormsType.PLURAL_PREDICATIVE) {
                    formPath.append("plural/predicative/");
                }
            }
        }

        // The file name comes from WordStore.buildResourceName with the mp3 suffix. Example: a
        // verb with INDICATIVE_PAST gives track/, the word folder, indicative/past/ and then this
        // name.
        String mp3Name = WordStore.buildResourceName(wordCacheUri, "mp3");
        formPath.append(mp3Name);

        // The same SpeakFallback and repeat flag are passed on, so a playback failure reaches the
        // consumer created above.
        playMp3(context, "https://www.vendor.example/app/" + formPath.toString(), repeated, callback);
    }
}
