/*
 * Turns the app's stored word data into what the word screens show, and wires up the menus,
 * dialogs and web pages that go with it. Text usually flows from a Word field through
 * highlightMatch, which wraps search hits in m tags, then toColoredHtml, which turns the app's own
 * tags into font and span HTML in theme and gender colors, then fromHtml, and lands in a view
 * through setSpannedOrHide or setTextOrHide. The menu helpers read category, dictionary and
 * premium settings from AppPreferences and AppSettings to decide which items are visible. The
 * class also keeps some shared state: the static appContext and renderer fields, which other code
 * must assign before the methods that read them run, and the installTime cache filled on first
 * use. highlightMatch has to run before toColoredHtml, because toColoredHtml converts the m tags
 * it inserts.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.PopupMenu;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.lorlevo.app.App;
import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.FormsType;
import de.lorlevo.app.beans.Genus;
import de.lorlevo.app.beans.SearchType;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.purchases.PurchaseActivity;
import de.lorlevo.app.users.UserActivity;
import de.lorlevo.app.views.SelectionTextView;
import de.lorlevo.app.webviews.WebViewActivity;

import io.noties.markwon.Markwon;

import java.util.Collections;

import java.net.URI;
import java.util.AbstractSet;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members, so it is used without ever being instantiated; the three static
 * fields are the only state its methods share.
 */
public abstract class WordDisplayUtils {
    /**
     * Static context that other code assigns. getLanguage2 resolves menu item ids through it, and
     * openPurchaseScreen and openUserScreen build their intents against it, so it must be set
     * before any of those run. getInstallTime and the web-page helpers read App.appContext instead
     * of this field.
     */
    public static Context appContext;
    /**
     * Markwon instance that renderMarkup hands all markup to. It stays null until something
     * outside this class assigns it.
     */
    public static Markwon renderer;

    /**
     * Picks the first usable text. preferredText wins unless it is null or only whitespace;
     * otherwise candidateText is returned unless it is null or empty. The two tests differ on
     * whitespace: ("", "Haus") gives "Haus", ("  ", "") gives null, and ("  ", "  ") returns the
     * candidate of two spaces, because the candidate is not trimmed.
     */
    public static String firstNonBlank(String preferredText, String candidateText) {
        if (preferredText != null && !preferredText.trim().isEmpty()) {
            return preferredText;
        }
        if (candidateText == null || candidateText.isEmpty()) {
            return null;
        }

        return candidateText;
    }

    /**
     * Rewrites the app's inline tags into HTML that Html.fromHtml can render, filling in theme and
     * gender colors. Null text or null context gives null. There are three paths. Text holding
     * both strike tags is faded, or has its strike tags removed when plain, and loses its u and b
     * tags. Plain text without strike tags loses its u, b and g tags. Any other text takes the
     * colored path described below. Every path then turns m into a background span, every q form
     * into bold and k into small superscript.
     */
    public static String toColoredHtml(Context ctx, String text, boolean plain) {
        if (text == null || ctx == null) {
            return null;
        }
        // Each color becomes a hex RGB string for font tags, and masking with 0x00FFFFFF drops the
        // alpha byte. textColor lies halfway between background and text color. strikeColor lies
        // only 30 percent of the way toward the text color, so struck text looks fainter than g
        // text.
        String textColor = Integer.toHexString(blendColor(ctx, 0.5F) & 0x00FFFFFF);
        String strikeColor = Integer.toHexString(blendColor(ctx, 0.3F) & 0x00FFFFFF);
        // m highlight spans get the theme's main background color as their background.
        String bgColor = Integer.toHexString(resolveThemeColor(ctx, R.attr.colorBackgroundMain) & 0x00FFFFFF);

        // Each gender has a regular and a bold shade. The plain pair replaces all of them when
        // word colors are switched off.
        String plainColor = Integer.toHexString(ctx.getColor(R.color.plain_form) & 0x00FFFFFF);
        String plainBoldColor = Integer.toHexString(ctx.getColor(R.color.plain_form_bold) & 0x00FFFFFF);
        String generalColor = Integer.toHexString(ctx.getColor(R.color.word_gender_g) & 0x00FFFFFF);
        String generalBoldColor = Integer.toHexString(ctx.getColor(R.color.word_gender_g_bold) & 0x00FFFFFF);
        String masculineColor = Integer.toHexString(ctx.getColor(R.color.word_gender_m) & 0x00FFFFFF);
        String masculineBoldColor = Integer.toHexString(ctx.getColor(R.color.word_gender_m_bold) & 0x00FFFFFF);
        String feminineColor = Integer.toHexString(ctx.getColor(R.color.word_gender_f) & 0x00FFFFFF);
        String feminineBoldColor = Integer.toHexString(ctx.getColor(R.color.word_gender_f_bold) & 0x00FFFFFF);
        String neutralColor = Integer.toHexString(ctx.getColor(R.color.word_gender_n) & 0x00FFFFFF);
        String neutralBoldColor = Integer.toHexString(ctx.getColor(R.color.word_gender_n_bold) & 0x00FFFFFF);

        // The strike path needs both the opening and the closing strike tag. A lone one falls into
        // the other branches, which leave it in the text untouched.
        if (text.contains("<s>") && text.contains("</s>")) {
            if (plain) {
                text = text.replace("<s>", "").replace("</s>", "");
            } else {
                text = text.replace("<s>", "<font color=\"#" + strikeColor + "\">").replace("</s>", "</font>");
            }
            // Underline and bold tags are removed on this path, so struck text gets no gender
            // color. g tags are not removed here.
            text = text.replace("<u>", "").replace("<b>", "").replace("</u>", "").replace("</b>", "");
        } else if (plain) {
            // Plain output drops every coloring tag. m, q and k are still converted further down,
            // like on every path.
            text = text.replace("<u>", "").replace("<b>", "").replace("<g>", "")
                    .replace("</u>", "").replace("</b>", "").replace("</g>", "");
        } else {
            // First pass: inside each g run, every opening or closing m tag is wrapped so that the
            // g run closes just before it and reopens just after it. A g run holding ab, a
            // highlighted c and then d becomes three g runs, ab, c and d, with only the c run
            // inside the m span. After this pass no m span is nested inside a g font.
            StringBuilder sb = new StringBuilder();
            int last = 0;
            // greenTagPattern matches lazily, so each run ends at the first closing g tag after
            // its opening tag.
            Matcher gm = greenTagPattern.matcher(text);
            while (gm.find()) {
                // Text between matches is copied unchanged. last is the end of the previous match.
                sb.append(text, last, gm.start());
                String content = gm.group(2);
                if (content != null) {
                    // The opening and the closing m tag are each rewrapped: the g run closes
                    // before the tag and opens again after it.
                    content = content.replace("<m>", "</g><m><g>");
                    content = content.replaceAll("</m>", "</g></m><g>");

                    // Groups 1 and 3 are the g tags themselves. They are put back around the
                    // rewritten content.
                    sb.append(gm.group(1));
                    sb.append(content);
                    sb.append(gm.group(3));
                }
                last = gm.end();
            }
            // The tail after the last match is appended. When nothing matched, this copies the
            // whole text.
            sb.append(text.substring(last));
            text = sb.toString();

            // The split leaves empty g pairs wherever an m tag sat at the very start or end of a
            // run, and this line removes them. A g run holding only a highlighted x first becomes
            // an empty g pair, the m span with a g run x inside, and another empty g pair; only
            // the middle piece survives.
            text = text.replace("<g></g>", "");

            sb = new StringBuilder();
            last = 0;
            // Second pass: the same split is done for u runs, so m spans never sit inside an
            // underline font either.
            Matcher um = underlineTagPattern.matcher(text);
            while (um.find()) {
                sb.append(text, last, um.start());
                String content = um.group(2);
                if (content != null) {
                    content = content.replace("<m>", "</u><m><u>");

                    content = content.replaceAll("</m>", "</u></m><u>");

                    sb.append(um.group(1));
                    sb.append(content);
                    sb.append(um.group(3));
                }
                last = um.end();
            }
            sb.append(text.substring(last));
            text = sb.toString();

            // Empty underline pairs left by the split are removed, the same way as for g.
            text = text.replace("<u></u>", "");

            // Third pass: each q run may carry a gender letter m, f, n or g after the q. Its inner
            // opening b, i and u tags get that letter added, so an inner b inside a q run with f
            // becomes b f, which later maps to the bold feminine color. A q run without a letter
            // tags its inner formatting with g.
            Matcher qM = quoteTagPattern.matcher(text);
            sb = new StringBuilder();
            last = 0;

            while (qM.find()) {
                sb.append(text, last, qM.start());
                String openTag = qM.group(1);
                String genderLetter = qM.group(2);
                // Group 2 is null when the q tag has no letter. Lower-casing is needed because the
                // pattern ignores case, while the color replacements below only match lower-case
                // letters.
                if (genderLetter == null || genderLetter.isEmpty()) {
                    genderLetter = "g";
                } else {
                    genderLetter = genderLetter.toLowerCase();
                }

                String content = qM.group(3);
                // formattingTagPattern accepts spaces inside the brackets. Each inner opening tag
                // is rebuilt as its letter, a space and the gender letter; closing tags inside the
                // run are kept as written.
                Matcher formatM = formattingTagPattern.matcher(content);
                StringBuilder cleanInner = new StringBuilder();
                int cLast = 0;

                while (formatM.find()) {
                    cleanInner.append(content, cLast, formatM.start());
                    // The rebuilt tag keeps the letter exactly as it was matched in the source
                    // text.
                    cleanInner.append('<').append(formatM.group(1)).append(' ').append(genderLetter).append('>');
                    cLast = formatM.end();
                }
                cleanInner.append(content.substring(cLast));
                // The original opening q tag is kept. The closing tag is always written in lower
                // case, so the q-to-bold replacement at the end of the method finds it.
                sb.append(openTag).append(cleanInner).append("</q>");
                last = qM.end();
            }
            sb.append(text.substring(last));
            text = sb.toString();

            // u and b tags still without a gender letter become font tags with no color. This step
            // must come after the third pass: that pass has already turned the inner tags into
            // gendered forms, and this exact match leaves those alone.
            text = text.replace("<u>", "<font>").replace("<b>", "<font>");

            // With word colors on, each gender letter gets its own color: bold forms use the bold
            // shade, while u and i share the regular shade. With colors off, every gender maps to
            // the plain pair, so only the difference between bold and regular stays visible.
            if (AppPreferences.isWordColorsEnabled()) {
                text = text.replace("<u m>", "<font color=\"#" + masculineColor + "\">")
                        .replace("<i m>", "<font color=\"#" + masculineColor + "\">")
                        .replace("<b m>", "<font color=\"#" + masculineBoldColor + "\">")
                        .replace("<u f>", "<font color=\"#" + feminineColor + "\">")
                        .replace("<i f>", "<font color=\"#" + feminineColor + "\">")
                        .replace("<b f>", "<font color=\"#" + feminineBoldColor + "\">")
                        .replace("<u n>", "<font color=\"#" + neutralColor + "\">")
                        .replace("<i n>", "<font color=\"#" + neutralColor + "\">")
                        .replace("<b n>", "<font color=\"#" + neutralBoldColor + "\">")
                        .replace("<u g>", "<font color=\"#" + generalColor + "\">")
                        .replace("<i g>", "<font color=\"#" + generalColor + "\">")
                        .replace("<b g>", "<font color=\"#" + generalBoldColor + "\">");
            } else {
                // The plain variant keeps the same tag-to-font mapping as the branch above, so
                // font tags open in the same places whether word colors are on or off.
                text = text.replace("<u m>", "<font color=\"#" + plainColor + "\">")
                        .replace("<i m>", "<font color=\"#" + plainColor + "\">")
                        .replace("<b m>", "<font color=\"#" + plainBoldColor + "\">")
                        .replace("<u f>", "<font color=\"#" + plainColor + "\">")
                        .replace("<i f>", "<font color=\"#" + plainColor + "\">")
                        .replace("<b f>", "<font color=\"#" + plainBoldColor + "\">")
                        .replace("<u n>", "<font color=\"#" + plainColor + "\">")
                        .replace("<i n>", "<font color=\"#" + plainColor + "\">")
                        .replace("<b n>", "<font color=\"#" + plainBoldColor + "\">")
                        .replace("<u g>", "<font color=\"#" + plainColor + "\">")
                        .replace("<i g>", "<font color=\"#" + plainColor + "\">")
                        .replace("<b g>", "<font color=\"#" + plainBoldColor + "\">");
            }
            // Closing u and b tags become closing font tags, matching the fonts opened for them
            // above.
            text = text.replace("</u>", "</font>").replace("</b>", "</font>");

            // g runs render in the halfway blend computed at the top, so they look muted next to
            // normal text.
            text = text.replace("<g>", "<font color=\"#" + textColor + "\">").replace("</g>", "</font>");
        }

        // The steps from here on run on every path. m, the marker that highlightMatch inserts,
        // becomes a span whose background is the theme background color.
        text = text.replace("<m>", "<span style=\"background-color: #" + bgColor + ";\">").replace("</m>", "</span>");

        // Every form of the q tag becomes bold whatever gender letter it carries; the letters only
        // mattered for coloring the inner formatting.
        text = text.replace("<q>", "<b>").replace("<q m>", "<b>").replace("<q f>", "<b>").replace("<q n>", "<b>").replace("<q g>", "<b>").replace("</q>", "</b>");
        // k runs become small superscript, for example the asterisk that showDefinitions appends.
        text = text.replace("<k>", "<sup><small>").replace("</k>", "</small></sup>");

        return text;
    }

    /**
     * Parses HTML into a Spanned. Null gives null, so the result of toColoredHtml can be passed
     * straight in.
     */
    public static Spanned fromHtml(String s) {
        if (s == null) {
            return null;
        }

        // From API 24 the call takes the legacy mode flag; older releases only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
        }

        return Html.fromHtml(s);
    }

    /**
     * Shared group layout for the passes in toColoredHtml: group 1 is the opening tag, group 2 the
     * content and group 3 the closing tag. Matching is lazy and crosses line breaks, so a run
     * always ends at its first closing tag and runs cannot nest.
     */
    public static final Pattern greenTagPattern = Pattern.compile("(<g>)(.*?)(</g>)", Pattern.DOTALL);
    /**
     * Same layout as greenTagPattern, but for underline runs.
     */
    public static final Pattern underlineTagPattern = Pattern.compile("(<u>)(.*?)(</u>)", Pattern.DOTALL);
    /**
     * Group 1 is the whole opening q tag, group 2 an optional gender letter that follows
     * whitespace, and group 3 the content up to the first closing q tag. Matching ignores case.
     */
    public static final Pattern quoteTagPattern = Pattern.compile("(<q(?:\\s+([mfng])\\s*)?>)(.*?)</q>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    /**
     * Matches an opening b, i or u tag, with optional spaces inside the brackets and in any case.
     * Group 1 is the letter.
     */
    public static final Pattern formattingTagPattern = Pattern.compile("<\\s*(b|i|u)\\s*>", Pattern.CASE_INSENSITIVE);
    /**
     * Cache for getInstallTime. It is null until the first call fills it, and it does not change
     * after that while the process lives.
     */
    public static Long installTime = null;

    /**
     * Returns the first-install time in epoch milliseconds. It is read once from the package
     * manager and served from installTime after that. If the package is not found, or reports a
     * time of 0 or less, the value is now minus 365 days; that fallback is cached as well, so
     * later calls return the same instant.
     */
    public static long getInstallTime() {
        Context context = App.appContext;
        if (installTime != null) {
            return installTime;
        }
        // Fallback: one year ago
        long fallback = System.currentTimeMillis() - (1000L * 365 * 24 * 60 * 60);
        // The lookup goes through App.appContext, not the appContext field of this class.
        try {
            long firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // A non-positive value from the package manager counts as unknown and is replaced by
            // the fallback.
            installTime = firstInstallTime <= 0L ? fallback : firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("jg3", "Unable to get package info", e);
            installTime = fallback;
        }

        return installTime;
    }

    /**
     * Mixes the theme's main background and main text colors channel by channel: factor 0 gives
     * the background and factor 1 the text color. A white background and black text at 0.5 give
     * 255 times 0.5, which is 127.5, truncated to 127 in each channel.
     */
    public static int blendColor(Context context, float factor) {
        int fg = resolveThemeColor(context, R.attr.colorTextMain);
        int bg = resolveThemeColor(context, R.attr.colorBackgroundMain);
        float inverse = 1.0F - factor;
        // The alpha byte of both inputs is ignored; only red, green and blue are mixed.
        int r = (int) (((bg >> 16) & 0xff) * inverse + ((fg >> 16) & 0xff) * factor);
        int gr = (int) (((bg >> 8) & 0xff) * inverse + ((fg >> 8) & 0xff) * factor);
        int b = (int) ((bg & 0xff) * inverse + (fg & 0xff) * factor);
        // The result carries no alpha byte. The callers in this class mask it to RGB in any case.
        return b | (r << 16) | (gr << 8);
    }

    /**
     * Reads one color attribute after wrapping the context with MaterialThemeOverlay. When the
     * attribute does not resolve to a color, opaque black is returned.
     */
    public static int resolveThemeColor(Context context, int attr) {
        TypedValue tv = new TypedValue();
        // With null attributes and zero ids the wrap gets no attribute set to pick an overlay
        // from.
        Context themed = MaterialThemeOverlay.wrap(context, null, 0, 0);
        // The data field of a fresh TypedValue is 0, so 0 is the style resource passed here.
        TypedArray arr = themed.obtainStyledAttributes(tv.data, new int[]{attr});
        int color = arr.getColor(0, 0xFF000000);
        // The TypedArray goes back to the framework's pool right after the single read.
        arr.recycle();
        return color;
    }

    /**
     * Counts how often each distinct item appears: for a, b, a it returns a mapped to 2 and b
     * mapped to 1. Items are compared by equals and hashCode as HashMap keys, and a null item is
     * counted like any other key. An empty collection gives an empty map.
     */
    public static HashMap countOccurrences(Collection collection) {
        HashMap hashMap = new HashMap();
        for (Object item : collection) {
            int count = 0;
            // The first time an item is seen its count starts at 0 and then becomes 1.
            if (hashMap.containsKey(item)) {
                count = ((Integer) hashMap.get(item)).intValue();
            }
            count++;
            hashMap.put(item, Integer.valueOf(count));
        }
        return hashMap;
    }

    /**
     * Builds a label line from category codes held in the set. Codes 3 to 9 and plus each add
     * their label and a space, in the set's iteration order; other codes, such as 1 or 2, add
     * nothing. A star code adds the intelligent label at the end, after an HTML line break if any
     * label came before it. For 3 and star the result is the 3 label, a space, the break, then the
     * intelligent label.
     */
    public static String describeCategories(Context context, AbstractSet categories) {
        StringBuilder sb = new StringBuilder();
        // The raw set is cast to String elements. An element of another type fails here with a
        // ClassCastException.
        for (String category : (AbstractSet<String>) categories) {
            if ("3".equals(category)) {
                sb.append(context.getString(R.string.category_3_label));
                sb.append(" ");
            }
            if ("4".equals(category)) {
                sb.append(context.getString(R.string.category_4_label));
                sb.append(" ");
            }
            if ("5".equals(category)) {
                sb.append(context.getString(R.string.category_5_label));
                sb.append(" ");
            }
            if ("6".equals(category)) {
                sb.append(context.getString(R.string.category_6_label));
                sb.append(" ");
            }
            if ("7".equals(category)) {
                sb.append(context.getString(R.string.category_7_label));
                sb.append(" ");
            }
            if ("8".equals(category)) {
                sb.append(context.getString(R.string.category_8_label));
                sb.append(" ");
            }
            if ("9".equals(category)) {
                sb.append(context.getString(R.string.category_9_label));
                sb.append(" ");
            }
            if ("+".equals(category)) {
                sb.append(context.getString(R.string.category_plus_label));
                sb.append(" ");
            }
        }
        // The star code is handled after the loop, so its label always comes last whatever the
        // iteration order.
        if (categories.contains("*")) {
            if (sb.length() > 0) {
                sb.append("<br>");
            }
            sb.append(context.getString(R.string.category_intelligent_label));
        }
        return sb.toString();
    }

    /**
     * Returns a string resource. When the app_language preference is missing or set to default,
     * the string is resolved through a copy of the configuration whose locale is German; otherwise
     * the context's own resources are used. A null context gives an empty string.
     */
    public static String getGermanString(Context context, int strId) {
        if (context == null) {
            return "";
        }

        // The preference is read on every call, so a language change takes effect on the next
        // call.
        final String id = AppPreferences.getStringPref("app_language");

        if (id == null || "default".equals(id)) {
            Locale locale = Locale.forLanguageTag("de");
            // The configuration is copied, so the locale change stays in the temporary context and
            // the caller's context is left as it was.
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(locale);
            Context ctx = context.createConfigurationContext(config);
            return ctx.getText(strId).toString();
        } else {
            return context.getString(strId);
        }
    }

    /**
     * Maps a word type to its localized label. Null, or any type not tested here, gives an empty
     * string.
     */
    public static String getWordTypeLabel(Context context, WordType type) {
        if (type == WordType.VERB) {
            return context.getString(R.string.word_type_verb_label);
        } else if (type == WordType.NOUN) {
            return context.getString(R.string.word_type_noun_label);
        } else if (type == WordType.ADJECTIVE) {
            return context.getString(R.string.word_type_adjective_label);
        } else if (type == WordType.ARTICLE) {
            return context.getString(R.string.word_type_article_label);
        } else if (type == WordType.PRONOUN) {
            return context.getString(R.string.word_type_pronoun_label);
        } else if (type == WordType.ADVERB) {
            return context.getString(R.string.word_type_adverb_label);
        } else if (type == WordType.PREPOSITION) {
            return context.getString(R.string.word_type_preposition_label);
        } else if (type == WordType.CONJUNCTION) {
            return context.getString(R.string.word_type_conjunction_label);
        } else if (type == WordType.PARTICLE) {
            return context.getString(R.string.word_type_particle_label);
        } else {
            return "";
        }
    }

    /**
     * Turns on dividers between menu groups. MenuBuilder supports this on every release; any other
     * menu needs API 28 or newer and is left unchanged below that.
     */
    public static void enableMenuDividers(Menu menu) {
        // The MenuBuilder branch comes first, so an AppCompat menu on an older release still gets
        // dividers.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setGroupDividerEnabled(true);
        } else if (Build.VERSION.SDK_INT >= 28) {
            menu.setGroupDividerEnabled(true);
        }
    }

    /**
     * Decides whether a filter menu entry for the given category is visible. A null word or
     * isFilter false gives false. With not set, the result is whether the word's collections match
     * the category. Without not, the category must have a name and its quick preference must be
     * on, and categories 4 to 9 also need premium; the result is then true only if the word is not
     * in the category yet.
     */
    public static boolean isInQuickCategory(Word word, int category, boolean isFilter, boolean not) {
        if (word == null) {
            return false;
        }

        // Both branches need isFilter. The not branch checks only membership and ignores names,
        // quick preferences and premium.
        if (not) {
            if (!isFilter) {
                return false;
            }

            if (WordStore.matchesCategory(word.getCollections(), category)) {
                return true;
            }
        } else {
            if (!isFilter) {
                return false;
            }

            boolean showMenuItem = false;
            // Categories 1 to 3 need only their quick preference. For 4 to 9 the premium check
            // fails first without premium, so showMenuItem stays false. Numbers outside 1 to 9
            // also leave it false.
            if (AppPreferences.hasCategoryName(category)) {
                if (category == 1) {
                    showMenuItem = AppPreferences.getBooleanPref("category_1_quick", false);
                } else if (category == 2) {
                    showMenuItem = AppPreferences.getBooleanPref("category_2_quick", false);
                } else if (category == 3) {
                    showMenuItem = AppPreferences.getBooleanPref("category_3_quick", false);
                } else if (category == 4 && AppSettings.hasPremium()) {
                    showMenuItem = AppPreferences.getBooleanPref("category_4_quick", false);
                } else if (category == 5 && AppSettings.hasPremium()) {
                    showMenuItem = AppPreferences.getBooleanPref("category_5_quick", false);
                } else if (category == 6 && AppSettings.hasPremium()) {
                    showMenuItem = AppPreferences.getBooleanPref("category_6_quick", false);
                } else if (category == 7 && AppSettings.hasPremium()) {
                    showMenuItem = AppPreferences.getBooleanPref("category_7_quick", false);
                } else if (category == 8 && AppSettings.hasPremium()) {
                    showMenuItem = AppPreferences.getBooleanPref("category_8_quick", false);
                } else if (category == 9 && AppSettings.hasPremium()) {
                    showMenuItem = AppPreferences.getBooleanPref("category_9_quick", false);
                }
            }

            // A category the word is already in is not offered here. The not branch covers that
            // case.
            if (showMenuItem && !WordStore.matchesCategory(word.getCollections(), category)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Decides whether a collection menu entry is visible. With not, the result is true only for a
     * non-null word that already matches the category. Without not, the category must have a name,
     * and the word must be null or not yet in the category, so a null word shows every named
     * category.
     */
    public static boolean isCategoryAddable(Word word, int category, boolean not) {
        boolean show = false;
        if (not) {
            if (word != null && WordStore.matchesCategory(word.getCollections(), category)) {
                show = true;
            }
        } else {
            // Unlike isInQuickCategory, this path needs no quick preference and no premium.
            if (AppPreferences.hasCategoryName(category)) {
                if (word == null || !WordStore.matchesCategory(word.getCollections(), category)) {
                    show = true;
                }
            }
        }

        return show;
    }

    /**
     * True only in landscape. Square and undefined orientations count as not landscape.
     */
    public static boolean isLandscape(Context context) {
        final Configuration config = context.getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Needs landscape orientation and a current screen width of at least 712 dp. Both values are
     * read from the same resources configuration.
     */
    public static boolean isWideLandscape(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 712
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True when the trimmed value starts with open and ends with close, and that outer pair
     * encloses everything in between. (a(b)) passes. (a)(b) fails, because its inner text a)(b
     * drops below depth zero. () passes, since its inner text is empty. value must not be null.
     */
    public static boolean isWrappedInBalancedPair(String value, char open, char close) {
        value = value.trim();
        if (!value.startsWith(String.valueOf(open)) || !value.endsWith(String.valueOf(close))) {
            return false;
        }
        // Only the text strictly between the outer pair is scanned.
        String inner = value.substring(1, value.length() - 1);
        int depth = 0;
        for (int i = 0; i < inner.length(); i++) {
            char c = inner.charAt(i);
            if (c == open) {
                depth++;
            } else if (c == close) {
                depth--;
                // A close before its matching open means the first and last characters are not one
                // pair.
                if (depth < 0) {
                    return false;
                }
            }
        }
        // Leftover opens, as in ((a), also mean the outer characters are not a matching pair.
        return depth == 0;
    }

    /**
     * Maps a language code, in any case, to the drawable id of its flag. Null and unknown codes
     * give 0, which getFlagDrawable treats as no flag.
     */
    public static int getLanguageFlagId(String language) {
        if (language == null) {
            return 0;
        }

        // Lower-casing lets codes such as DE or En match the lower-case labels.
        switch (language.toLowerCase()) {
            case "ar": {
                return R.drawable.ar;
            }
            case "az": {
                return R.drawable.az;
            }
            case "be": {
                return R.drawable.be;
            }
            case "bg": {
                return R.drawable.bg;
            }
            case "bn": {
                return R.drawable.bn;
            }
            case "bs": {
                return R.drawable.bs;
            }
            case "ca": {
                return R.drawable.ca;
            }
            case "cs": {
                return R.drawable.cs;
            }
            case "da": {
                return R.drawable.da;
            }
            case "de": {
                return R.drawable.de;
            }
            case "el": {
                return R.drawable.el;
            }
            case "en": {
                return R.drawable.en;
            }
            case "es": {
                return R.drawable.es;
            }
            case "et": {
                return R.drawable.et;
            }
            case "eu": {
                return R.drawable.eu;
            }
            case "fa": {
                return R.drawable.fa;
            }
            case "fi": {
                return R.drawable.fi;
            }
            case "fr": {
                return R.drawable.fr;
            }
            case "he": {
                return R.drawable.he;
            }
            case "hi": {
                return R.drawable.hi;
            }
            case "hr": {
                return R.drawable.hr;
            }
            case "hu": {
                return R.drawable.hu;
            }
            case "hy": {
                return R.drawable.hy;
            }
            // in is accepted beside id because java.util.Locale can report Indonesian with the
            // older code in.
            case "in":
            case "id": {
                return R.drawable.id;
            }
            case "it": {
                return R.drawable.it;
            }
            case "ja": {
                return R.drawable.ja;
            }
            case "ka": {
                return R.drawable.ka;
            }
            case "ko": {
                return R.drawable.ko;
            }
            case "ku": {
                return R.drawable.ku;
            }
            case "lv": {
                return R.drawable.lv;
            }
            case "mk": {
                return R.drawable.mk;
            }
            case "mr": {
                return R.drawable.mr;
            }
            case "ne": {
                return R.drawable.ne;
            }
            case "nl": {
                return R.drawable.nl;
            }
            case "no": {
                return R.drawable.no;
            }
            case "pl": {
                return R.drawable.pl;
            }
            case "pt": {
                return R.drawable.pt;
            }
            case "ro": {
                return R.drawable.ro;
            }
            case "ru": {
                return R.drawable.ru;
            }
            case "sk": {
                return R.drawable.sk;
            }
            case "sl": {
                return R.drawable.sl;
            }
            case "sq": {
                return R.drawable.sq;
            }
            case "sr": {
                return R.drawable.sr;
            }
            case "sv": {
                return R.drawable.sv;
            }
            case "ta": {
                return R.drawable.ta;
            }
            case "te": {
                return R.drawable.te;
            }
            case "th": {
                return R.drawable.th;
            }
            case "tr": {
                return R.drawable.tr;
            }
            case "uk": {
                return R.drawable.uk;
            }
            case "ur": {
                return R.drawable.ur;
            }
            case "uz": {
                return R.drawable.uz;
            }
            case "vi": {
                return R.drawable.vi;
            }
            case "zh": {
                return R.drawable.zh;
            }
            default:
                return 0;
        }
    }

    /**
     * Maps an item of the search-language menu to its language code. The default item returns the
     * word default, and any other item gives null, which the listener in showSearchMenu treats as
     * unhandled.
     */
    public static String getSearchLanguageCode(MenuItem item) {
        if (item.getItemId() == R.id.search_language_en) {
            return "en";
        } else if (item.getItemId() == R.id.search_language_ar) {
            return "ar";
        } else if (item.getItemId() == R.id.search_language_zh) {
            return "zh";
        } else if (item.getItemId() == R.id.search_language_da) {
            return "da";
        } else if (item.getItemId() == R.id.search_language_cs) {
            return "cs";
        } else if (item.getItemId() == R.id.search_language_nl) {
            return "nl";
        } else if (item.getItemId() == R.id.search_language_fi) {
            return "fi";
        } else if (item.getItemId() == R.id.search_language_fr) {
            return "fr";
        } else if (item.getItemId() == R.id.search_language_de) {
            return "de";
        } else if (item.getItemId() == R.id.search_language_el) {
            return "el";
        } else if (item.getItemId() == R.id.search_language_ru) {
            return "ru";
        } else if (item.getItemId() == R.id.search_language_it) {
            return "it";
        } else if (item.getItemId() == R.id.search_language_ja) {
            return "ja";
        } else if (item.getItemId() == R.id.search_language_pt) {
            return "pt";
        } else if (item.getItemId() == R.id.search_language_pl) {
            return "pl";
        } else if (item.getItemId() == R.id.search_language_es) {
            return "es";
        } else if (item.getItemId() == R.id.search_language_sv) {
            return "sv";
        } else if (item.getItemId() == R.id.search_language_tr) {
            return "tr";
        } else if (item.getItemId() == R.id.search_language_hu) {
            return "hu";
        } else if (item.getItemId() == R.id.search_language_no) {
            return "no";
        } else if (item.getItemId() == R.id.search_language_ro) {
            return "ro";
        } else if (item.getItemId() == R.id.search_language_fa) {
            return "fa";
        } else if (item.getItemId() == R.id.search_language_eu) {
            return "eu";
        } else if (item.getItemId() == R.id.search_language_he) {
            return "he";
        } else if (item.getItemId() == R.id.search_language_ur) {
            return "ur";
        } else if (item.getItemId() == R.id.search_language_sr) {
            return "sr";
        } else if (item.getItemId() == R.id.search_language_mk) {
            return "mk";
        } else if (item.getItemId() == R.id.search_language_sl) {
            return "sl";
        } else if (item.getItemId() == R.id.search_language_sk) {
            return "sk";
        } else if (item.getItemId() == R.id.search_language_bs) {
            return "bs";
        } else if (item.getItemId() == R.id.search_language_hr) {
            return "hr";
        } else if (item.getItemId() == R.id.search_language_uk) {
            return "uk";
        } else if (item.getItemId() == R.id.search_language_bg) {
            return "bg";
        } else if (item.getItemId() == R.id.search_language_be) {
            return "be";
        } else if (item.getItemId() == R.id.search_language_ca) {
            return "ca";
        } else if (item.getItemId() == R.id.search_language_id) {
            return "id";
        } else if (item.getItemId() == R.id.search_language_vi) {
            return "vi";
        } else if (item.getItemId() == R.id.search_language_uz) {
            return "uz";
        } else if (item.getItemId() == R.id.search_language_hi) {
            return "hi";
        } else if (item.getItemId() == R.id.search_language_th) {
            return "th";
        } else if (item.getItemId() == R.id.search_language_ko) {
            return "ko";
        } else if (item.getItemId() == R.id.search_language_az) {
            return "az";
        } else if (item.getItemId() == R.id.search_language_ka) {
            return "ka";
        } else if (item.getItemId() == R.id.search_language_bn) {
            return "bn";
        } else if (item.getItemId() == R.id.search_language_sq) {
            return "sq";
        } else if (item.getItemId() == R.id.search_language_mr) {
            return "mr";
        } else if (item.getItemId() == R.id.search_language_ne) {
            return "ne";
        } else if (item.getItemId() == R.id.search_language_te) {
            return "te";
        } else if (item.getItemId() == R.id.search_language_lv) {
            return "lv";
        } else if (item.getItemId() == R.id.search_language_ta) {
            return "ta";
        } else if (item.getItemId() == R.id.search_language_et) {
            return "et";
        } else if (item.getItemId() == R.id.search_language_hy) {
            return "hy";
        } else if (item.getItemId() == R.id.search_language_ku) {
            return "ku";
        } else if (item.getItemId() == R.id.search_language_default) {
            return "default";
        }

        return null;
    }

    /**
     * Makes the links in a TextView report clicks to listener. If the view's text contains href=,
     * the text is parsed as HTML again, and each URLSpan is replaced by a UrlSpanClickListener
     * over the same characters with the same flags. Text without that substring is left as it is.
     */
    public static void applyLinkHandler(TextView textView, ResultListener listener) {
        // The check reads the text as a plain string. It therefore only fires while the raw markup
        // is still in the view; text already rendered into spans no longer contains href=.
        if (!textView.getText().toString().contains("href=")) {
            return;
        }

        Spanned plainText = fromHtml(textView.getText().toString());
        SpannableStringBuilder builder = new SpannableStringBuilder(plainText);
        int len = plainText.length();
        URLSpan[] oldSpans = builder.getSpans(0, len, URLSpan.class);
        for (URLSpan oldSpan : oldSpans) {
            int start = builder.getSpanStart(oldSpan);
            int end = builder.getSpanEnd(oldSpan);
            int flags = builder.getSpanFlags(oldSpan);
            // The new span is built from the listener and the old span, and then takes the old
            // span's place.
            UrlSpanClickListener newSpan = new UrlSpanClickListener(listener, oldSpan, 1);
            builder.setSpan(newSpan, start, end, flags);
            builder.removeSpan(oldSpan);
        }

        textView.setText(builder);
        // Clickable spans only receive touches while a LinkMovementMethod is set.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Marks every occurrence of prefix in text, wrapping each matched character in m tags and
     * merging neighbouring pairs at the end. Null or empty text or prefix returns text unchanged.
     * Characters inside tags, inside entities running from an ampersand to a semicolon, and middle
     * dots are copied through without touching the match state, so markup never breaks a match.
     * Letters are compared ignoring case, and after WordStore.foldChar when
     * isDiacriticsInsensitive is set.
     */
    public static String highlightMatch(String text, String prefix, boolean isDiacriticsInsensitive) {
        // Ignoriere, wenn text oder prefix null oder leer ist
        if (text == null || text.isEmpty() || prefix == null || prefix.isEmpty()) {
            return text;
        }

        // searchIndex counts how many prefix characters have matched so far.
        char[] searchChars = prefix.toCharArray();
        StringBuilder sb = new StringBuilder();
        // sb holds the result so far with nothing marked. mb is non-null only while a match is
        // under way: it holds the same text with the partial match marked, and it replaces sb once
        // the whole prefix has matched.
        StringBuilder mb = null;

        char[] chars = text.toCharArray();
        // inTag and inHtmlEntity are plain flags, not counters. A semicolon outside an entity is
        // copied through and just clears the flag.
        boolean inTag = false;
        boolean inHtmlEntity = false;
        int searchIndex = 0;
        // Each branch below adds the character to mb as well as sb while a match is open, so the
        // two builders stay in step.
        for (char c : chars) {
            if (c == '<') {
                if (mb != null) {
                    mb.append(c);
                }
                sb.append(c);
                inTag = true;
            } else if (c == '>') {
                if (mb != null) {
                    mb.append(c);
                }
                sb.append(c);
                inTag = false;
            } else if (inTag) {
                if (mb != null) {
                    mb.append(c);
                }
                sb.append(c);
            } else if (c == '&') {
                if (mb != null) {
                    mb.append(c);
                }
                sb.append(c);
                inHtmlEntity = true;
            } else if (c == ';') {
                if (mb != null) {
                    mb.append(c);
                }
                sb.append(c);
                inHtmlEntity = false;
            } else if (inHtmlEntity) {
                if (mb != null) {
                    mb.append(c);
                }
                sb.append(c);
            } else if (c == '·') {
                if (mb != null) {
                    mb.append(c);
                }
                sb.append(c);
            } else {
                boolean matchFound = false;
                // The current character either extends the match at searchIndex, or, failing that,
                // starts a new match if it equals the first prefix character, or resets the state.
                if (!isDiacriticsInsensitive && Character.toLowerCase(searchChars[searchIndex]) == Character.toLowerCase(c) ||
                        isDiacriticsInsensitive && Character.toLowerCase(WordStore.foldChar(searchChars[searchIndex])) == Character.toLowerCase(WordStore.foldChar(c))) {
                    // mb starts as a copy of sb, that is, all the text before the match.
                    if (mb == null) {
                        // Beginn eines Treffers: mb mit dem bisherigen Text befüllen
                        mb = new StringBuilder(sb);
                    }

                    mb.append("<m>");
                    mb.append(c);
                    mb.append("</m>");
                    searchIndex++;
                    matchFound = true;
                } else if (!isDiacriticsInsensitive && Character.toLowerCase(searchChars[0]) == Character.toLowerCase(c) ||
                        isDiacriticsInsensitive && Character.toLowerCase(WordStore.foldChar(searchChars[0])) == Character.toLowerCase(WordStore.foldChar(c))) {
                    // Neuer Treffer beginnt mit dem aktuellen Zeichen
                    mb = new StringBuilder(sb);
                    // A restart copies sb, which already holds the failed partial match unmarked,
                    // so only the new start is marked. For text aab and prefix ab: the first a
                    // starts a match, the second a fails against b but restarts, and b completes
                    // the match. The result is a, then ab marked.
                    mb.append("<m>");
                    mb.append(c);
                    mb.append("</m>");
                    searchIndex = 1;
                    matchFound = true;
                } else {
                    // Any other character drops the partial match. sb already holds those
                    // characters unmarked, so nothing needs undoing.
                    searchIndex = 0;
                    mb = null;
                }

                // Wortsuche abgeschlossen, Wort gefunden
                if (matchFound && searchIndex >= searchChars.length) {
                    // On a complete match the marked copy becomes the result and matching starts
                    // over, so later occurrences are marked too. The current character is not
                    // added to sb here, because mb already holds it.
                    sb = new StringBuilder(mb);

                    // Alle Zustandsvariablen zurücksetzen
                    mb = null;
                    searchIndex = 0;
                } else {
                    // During a partial match the character also goes unmarked into sb, so sb is
                    // still a valid result if the match fails later.
                    sb.append(c);
                }
            }
        }

        // Neighbouring per-character pairs are merged, leaving one m pair around each unbroken run
        // of matched characters.
        return sb.toString().replace("</m><m>", "");
    }

    /**
     * Opens the chat screen for the source name that getMenuSourceName gives the item, passing
     * contentType along. An item without a source name does nothing.
     */
    public static void openFromMenuItem(String contentType, MenuItem menuItem) {
        final String sourceName = getMenuSourceName(menuItem);
        if (sourceName != null) {
            MainActivity.openChatWithWord(sourceName, null, contentType, null);
        }
    }

    /**
     * Asks the system to view the URL in another app. Every exception, for example when no app
     * handles the URL, is only logged.
     */
    public static void openExternalUrl(String url) {
        try {
            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The start goes through App.appContext rather than an activity, and starting an
            // activity from outside an activity needs this flag.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.appContext.startActivity(intent1);
        } catch (Exception e) {
            Log.e("jg3", e.getMessage(), e);
        }
    }

    /**
     * Shows a URL in the in-app WebViewActivity, or in an external app when that is not possible.
     * The extras are url, and name, drawable and headers only when they are given. Every exception
     * is logged and swallowed.
     */
    public static void openWebPage(String url, String screenName, int screenIconId, Map headers) {
        try {
            // When the system setting read here exists at all, the page always goes to an external
            // app.
            final String testLab = Settings.System.getString(App.appContext.getContentResolver(), "firebase.test.lab");
            final boolean isTestLabDevice = (testLab != null);

            if (isTestLabDevice) {
                openExternalUrl(url);
            } else {
                final Context context = App.appContext;
                // The in-app viewer is used only if the device declares the WebView feature and
                // CookieManager can be obtained. Getting CookieManager throws when the WebView
                // provider cannot load, and any Throwable there counts as no WebView.
                boolean webViewSupported = context != null &&
                        context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
                if (webViewSupported) {
                    try {
                        CookieManager.getInstance();
                    } catch (Throwable throwable) {
                        webViewSupported = false;
                    }
                }
                // Both the feature test and the CookieManager probe must pass; otherwise the URL
                // goes to an external app.
                if (!webViewSupported) {
                    openExternalUrl(url);
                } else {
                    Intent intent1 = new Intent(context, WebViewActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent1.putExtra("url", url);

                    if (screenName != null) {
                        intent1.putExtra("name", screenName);
                    }

                    if (screenIconId != 0) {
                        intent1.putExtra("drawable", screenIconId);
                    }

                    // Headers travel as one JSON string made by Gson, since an intent extra cannot
                    // hold an arbitrary Map directly.
                    if (headers != null) {
                        com.google.gson.Gson jsonParser = new com.google.gson.Gson();
                        intent1.putExtra("headers", jsonParser.toJson(headers));
                    }

                    context.startActivity(intent1);
                }
            }
        } catch ( Exception e ) {
            Log.e("jg3", e.getMessage(), e);
        }
    }

    /**
     * Shows a notes editor for word: a field with autocomplete over all note tags, split into
     * tokens by TagTokenizer, prefilled with the word's note. OK saves through SaveNoteListener,
     * Close uses a DialogClickListener, and the neutral button gets its own handler after the
     * dialog is shown. word must not be null, and appContext must be able to show dialogs, as an
     * activity can.
     */
    public static void showCollectionsDialog(Context appContext, final Word word) {
        if (appContext == null) {
            return;
        }

        final View dialogView = LayoutInflater.from(appContext)
                .inflate(R.layout.popup_notes, null);
        MultiAutoCompleteTextView input = (MultiAutoCompleteTextView) dialogView.findViewById(R.id.epopup_text);

        // The autocomplete list is a snapshot of WordStore.getNoteTags taken when the dialog
        // opens.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                appContext,
                R.layout.item_autocomplete,
                (String[]) WordStore.getNoteTags().toArray(new String[0])
        );
        input.setAdapter(adapter);

        // The tokenizer decides where one tag ends, so suggestions apply to the current token
        // rather than to the whole text.
        input.setTokenizer(new TagTokenizer());

        input.setText(WordStore.getNote(word.getId()));
        // A space is added after non-empty text, so typing continues after a separator.
        if (!input.getText().toString().isEmpty()) {
            input.append(" ");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setView(dialogView);
        builder.setTitle(appContext.getString(R.string.notes_label));
        // Passing null still creates the neutral button; its real handler is attached after show.
        builder.setNeutralButton(builder.getContext().getText(R.string.show_tags_btn), null);
        DialogClickListener closeListener = new DialogClickListener(13);
        builder.setNegativeButton(builder.getContext().getText(R.string.close_btn), closeListener);
        builder.setPositiveButton(R.string.ok_btn, new SaveNoteListener(input, word, 1));

        AlertDialog dialog = builder.create();
        dialog.show();

        // getButton returns the button only once the dialog is shown, so this call must follow
        // show. A listener set on the button view replaces the dialog's own click handling, so
        // pressing this button does not close the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new ViewClickListener(11, input));

        // Focus goes to the field and the cursor to its end, after the added space.
        input.requestFocus();
        input.setSelection(input.getText().length());
    }

    /**
     * Starts PurchaseActivity in a new task; a null context returns early. The intent is built
     * against the static appContext field, while the start goes through context. Only
     * ActivityNotFoundException is caught.
     */
    public static void openPurchaseScreen(Context context) {
        if (context == null) {
            return;
        }

        // Open purchase window
        Intent intent = new Intent(appContext, PurchaseActivity.class);
        // A new task is needed because context may be the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("jg3", e.getMessage(), e);
        }
    }

    /**
     * Starts UserActivity the same way as openPurchaseScreen: the intent is built against the
     * static appContext field and started through context, and only ActivityNotFoundException is
     * caught.
     */
    public static void openUserScreen(Context context) {
        if (context == null) {
            return;
        }

        // Open user screen
        Intent intent = new Intent(appContext, UserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("jg3", e.getMessage(), e);
        }
    }

    /**
     * Joins the language codes of the locales, separated by a comma and a space, in the set's
     * iteration order. German and English give de, en. An empty set gives a single star.
     */
    public static String joinLanguageNames(Set languages) {
        StringBuilder builder = new StringBuilder();

        // The raw set is cast to Locale elements; any other element type fails with a
        // ClassCastException.
        for(Locale language : (Set<Locale>) languages) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(language.getLanguage());
        }

        // The star stands for an empty set, so the result is never an empty string.
        if (builder.length() == 0) {
            builder.append("*");
        }

        return builder.toString();
    }

    /**
     * Turns a dictionary menu item into an entry name, then opens that entry's URL template
     * through openDictionaryUrl with a screen title and an icon. The eight fixed entries take
     * their titles from string resources. The nine custom entries use user-set names and open only
     * when AppSettings.needsPurchase is false; otherwise the purchase screen opens. An unknown
     * item leaves the name null and nothing opens. Errors in either stage are logged.
     */
    public static void openExternalDictionary(String sourceLanguage, String word, URI contentType, MenuItem menuItem, Context context) {
        String dictionaryName = null;

        try {
            if (menuItem.getItemId() == R.id.menu_dict_google) {
                dictionaryName = "google";
            } else if (menuItem.getItemId() == R.id.menu_dict_lorlevo) {
                dictionaryName = "lorlevo";
            } else if (menuItem.getItemId() == R.id.menu_dict_verben) {
                dictionaryName = "verben";
            } else if (menuItem.getItemId() == R.id.menu_dict_satzapp) {
                dictionaryName = "satzapp";
            } else if (menuItem.getItemId() == R.id.menu_dict_pdf) {
                dictionaryName = "pdf";
            } else if (menuItem.getItemId() == R.id.menu_dict_wiktionary) {
                dictionaryName = "wiktionary";
            } else if (menuItem.getItemId() == R.id.menu_dict_wikipedia) {
                dictionaryName = "wikipedia";
            } else if (menuItem.getItemId() == R.id.menu_dict_yandex) {
                dictionaryName = "yandex";
            } else if (menuItem.getItemId() == R.id.menu_dict_custom1) {
                dictionaryName = "custom_1";
            } else if (menuItem.getItemId() == R.id.menu_dict_custom2) {
                dictionaryName = "custom_2";
            } else if (menuItem.getItemId() == R.id.menu_dict_custom3) {
                dictionaryName = "custom_3";
            } else if (menuItem.getItemId() == R.id.menu_dict_custom4) {
                dictionaryName = "custom_4";
            } else if (menuItem.getItemId() == R.id.menu_dict_custom5) {
                dictionaryName = "custom_5";
            } else if (menuItem.getItemId() == R.id.menu_dict_custom6) {
                dictionaryName = "custom_6";
            } else if (menuItem.getItemId() == R.id.menu_dict_custom7) {
                dictionaryName = "custom_7";
            } else if (menuItem.getItemId() == R.id.menu_dict_custom8) {
                dictionaryName = "custom_8";
            } else if (menuItem.getItemId() == R.id.menu_dict_custom9) {
                dictionaryName = "custom_9";
            }
        } catch (Throwable e) {
            Log.e("jg3", e.getMessage(), e);
            dictionaryName = null;
        }

        // context must not be null: this read sits outside both try blocks.
        Resources resources = context.getResources();
        try {
            // The names compared here are the ones assigned just above, so the case-insensitive
            // comparison always matches exactly.
            if ("google".equalsIgnoreCase(dictionaryName)) {
                // Open external web view
                String genericUrl = AppPreferences.getWebViewUrl("google");
                String screenName = resources.getString(R.string.screen_google);
                openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "google", screenName, R.drawable.ic_google);
            } else if ("lorlevo".equalsIgnoreCase(dictionaryName)) {
                String genericUrl = AppPreferences.getWebViewUrl("lorlevo");
                String screenName = resources.getString(R.string.screen_lorlevo);
                openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "lorlevo", screenName, R.drawable.ic_lorlevo);
            } else if ("verben".equalsIgnoreCase(dictionaryName)) {
                String genericUrl = AppPreferences.getWebViewUrl("verben");
                String screenName = resources.getString(R.string.screen_verben);
                openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "verben", screenName, R.drawable.ic_verben);
            } else if ("satzapp".equalsIgnoreCase(dictionaryName)) {
                String genericUrl = AppPreferences.getWebViewUrl("satzapp");
                String screenName = resources.getString(R.string.screen_satzapp);
                openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "satzapp", screenName, R.drawable.ic_satzapp);
            } else if ("pdf".equalsIgnoreCase(dictionaryName)) {
                String genericUrl = AppPreferences.getWebViewUrl("pdf");
                String screenName = resources.getString(R.string.screen_pdf);
                openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "pdf", screenName, R.drawable.ic_pdf);
            } else if ("wiktionary".equalsIgnoreCase(dictionaryName)) {
                String genericUrl = AppPreferences.getWebViewUrl("wiktionary");
                String screenName = resources.getString(R.string.screen_wiktionary);
                openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "wiktionary", screenName, R.drawable.ic_wiktionary);
            } else if ("wikipedia".equalsIgnoreCase(dictionaryName)) {
                String genericUrl = AppPreferences.getWebViewUrl("wikipedia");
                String screenName = resources.getString(R.string.screen_wikipedia);
                openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "wikipedia", screenName, R.drawable.ic_wikipedia);
            } else if ("yandex".equalsIgnoreCase(dictionaryName)) {
                String genericUrl = AppPreferences.getWebViewUrl("yandex");
                String screenName = resources.getString(R.string.screen_yandex);
                openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "yandex", screenName, R.drawable.ic_yandex);
            } else if ("custom_1".equalsIgnoreCase(dictionaryName)
                    || "custom_2".equalsIgnoreCase(dictionaryName)
                    || "custom_3".equalsIgnoreCase(dictionaryName)
                    || "custom_4".equalsIgnoreCase(dictionaryName)
                    || "custom_5".equalsIgnoreCase(dictionaryName)
                    || "custom_6".equalsIgnoreCase(dictionaryName)
                    || "custom_7".equalsIgnoreCase(dictionaryName)
                    || "custom_8".equalsIgnoreCase(dictionaryName)
                    || "custom_9".equalsIgnoreCase(dictionaryName)) {

                // One purchase check covers all nine custom entries before the specific one is
                // picked.
                if (AppSettings.needsPurchase()) {
                    openPurchaseScreen(context);
                } else {
                    if ("custom_1".equalsIgnoreCase(dictionaryName)) {
                        String genericUrl = AppPreferences.getWebViewUrl("custom_1");
                        String screenName = AppPreferences.getCustomWebViewName("custom_1");
                        openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "custom_1", screenName, R.drawable.ic_custom1);
                    } else if ("custom_2".equalsIgnoreCase(dictionaryName)) {
                        String genericUrl = AppPreferences.getWebViewUrl("custom_2");
                        String screenName = AppPreferences.getCustomWebViewName("custom_2");
                        openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "custom_2", screenName, R.drawable.ic_custom2);
                    } else if ("custom_3".equalsIgnoreCase(dictionaryName)) {
                        String genericUrl = AppPreferences.getWebViewUrl("custom_3");
                        String screenName = AppPreferences.getCustomWebViewName("custom_3");
                        openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "custom_3", screenName, R.drawable.ic_custom3);
                    } else if ("custom_4".equalsIgnoreCase(dictionaryName)) {
                        String genericUrl = AppPreferences.getWebViewUrl("custom_4");
                        String screenName = AppPreferences.getCustomWebViewName("custom_4");
                        openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "custom_4", screenName, R.drawable.ic_custom4);
                    } else if ("custom_5".equalsIgnoreCase(dictionaryName)) {
                        String genericUrl = AppPreferences.getWebViewUrl("custom_5");
                        String screenName = AppPreferences.getCustomWebViewName("custom_5");
                        openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "custom_5", screenName, R.drawable.ic_custom5);
                    } else if ("custom_6".equalsIgnoreCase(dictionaryName)) {
                        String genericUrl = AppPreferences.getWebViewUrl("custom_6");
                        String screenName = AppPreferences.getCustomWebViewName("custom_6");
                        openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "custom_6", screenName, R.drawable.ic_custom6);
                    } else if ("custom_7".equalsIgnoreCase(dictionaryName)) {
                        String genericUrl = AppPreferences.getWebViewUrl("custom_7");
                        String screenName = AppPreferences.getCustomWebViewName("custom_7");
                        openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "custom_7", screenName, R.drawable.ic_custom7);
                    } else if ("custom_8".equalsIgnoreCase(dictionaryName)) {
                        String genericUrl = AppPreferences.getWebViewUrl("custom_8");
                        String screenName = AppPreferences.getCustomWebViewName("custom_8");
                        openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "custom_8", screenName, R.drawable.ic_custom8);
                    } else if ("custom_9".equalsIgnoreCase(dictionaryName)) {
                        String genericUrl = AppPreferences.getWebViewUrl("custom_9");
                        String screenName = AppPreferences.getCustomWebViewName("custom_9");
                        openDictionaryUrl(sourceLanguage, word, contentType, genericUrl, "custom_9", screenName, R.drawable.ic_custom9);
                    }
                }
            }
        } catch (Throwable e) {
            Log.e("jg3", e.getMessage(), e);
        }
    }

    /**
     * A null item is ignored. A null showAsAction leaves the item's action mode as it was.
     */
    public static void setItemState(MenuItem item, boolean show, boolean enabled, Integer showAsAction) {
        if (item != null) {
            item.setVisible(show);
            item.setEnabled(enabled);
            if (showAsAction != null) {
                item.setShowAsAction(showAsAction);
            }
        }
    }

    /**
     * Fills the placeholders of a URL template and opens the result with openWebPage, without
     * headers. Each placeholder is a plain text replacement, in this order: T, SN, AL, ALD, then
     * IDT and IDW when contentType is given, then SL, SLD, TL and TS. For the template
     * {{SL}}-{{TL}}/{{T}}, source de, word " Haus " and translation language en, the result is
     * de-en/Haus. url must not be null.
     */
    public static void openDictionaryUrl(String sourceLanguage, String word, URI contentType, String url, String menuEntry, String title, int drawable) {
        String text = word;
        if (text == null) {
            text = "";
        }
        text = text.trim();
        // The trimmed word goes in as it is, without URL encoding. A null word inserts an empty
        // string.
        String genericUrl = url.replace("{{T}}", text);
        // Escaped ampersands in stored templates become plain ones again. This runs after the word
        // is inserted, so an escaped ampersand in the word is turned back too.
        genericUrl = genericUrl.replace("&amp;", "&");

        // Get app language code
        String deviceLanguage = AppPreferences.getAppLanguage();

        // Set search domain
        String searchDomain = "";
        // {{SN}} is filled only for the pdf, lorlevo, verben and satzapp entries, and is empty
        // for all others. "de" is matched ignoring case, while the other language codes must match
        // exactly.
        if ("pdf".equals(menuEntry) || "lorlevo".equals(menuEntry)) {
            if ("de".equalsIgnoreCase(deviceLanguage)) {
                searchDomain = "lorlevo.de";
            } else if ("ru".equals(deviceLanguage)) {
                searchDomain = "lorlevo.ru";
            } else if ("pt".equals(deviceLanguage)) {
                searchDomain = "lorlevo.pt";
            } else if ("es".equals(deviceLanguage)) {
                searchDomain = "lorlevo.es";
            } else {
                searchDomain = "lorlevo.com";
            }
        } else if ("verben".equals(menuEntry)) {
            if ("de".equalsIgnoreCase(deviceLanguage)) {
                searchDomain = "verben.de";
            } else if ("ru".equals(deviceLanguage)) {
                searchDomain = "woerter.ru";
            } else {
                searchDomain = "woerter.net";
            }
        } else if ("satzapp".equals(menuEntry)) {
            if ("de".equalsIgnoreCase(deviceLanguage)) {
                searchDomain = "satzapp.de";
            } else {
                searchDomain = "satzapp.com";
            }
        }

        // Set ids and language
        genericUrl = genericUrl.replace("{{SN}}", searchDomain);
        // AL is the app language as it is. ALD is the same, except that en becomes com; de stays
        // de.
        genericUrl = genericUrl.replace("{{AL}}", AppPreferences.getAppLanguage());
        String appLanguage = AppPreferences.getAppLanguage();
        // The app language is read once more here, so AL and ALD come from the same preference.
        genericUrl = genericUrl.replace("{{ALD}}", "en".equals(appLanguage)?"com":appLanguage);

        // Without contentType, the IDT and IDW placeholders are not replaced and remain in the
        // URL.
        if (contentType != null) {
            genericUrl = genericUrl.replace("{{IDT}}", WordStore.getWordKey(contentType));
            WordType type = WordStore.getWordType(contentType);
            String idW = "";
            String deviceLanguage1 = AppPreferences.getAppLanguage();
            // IDW is a path segment chosen by word type and app language. de, ru, es and pt each
            // have their own segment, and every other language gets the last alternative. Types
            // other than the five listed give an empty segment.
            switch (type) {
                case VERB: {
                    idW = "de".equalsIgnoreCase(deviceLanguage1)?"konjugation":("ru".equalsIgnoreCase(deviceLanguage1)?"sprjazhenie":("es".equalsIgnoreCase(deviceLanguage1)?"conjugacion":("pt".equalsIgnoreCase(deviceLanguage1)?"conjugacao":"conjugation")));
                    break;
                }
                case NOUN: {
                    idW = "de".equalsIgnoreCase(deviceLanguage1)?"deklination/substantive":("ru".equalsIgnoreCase(deviceLanguage1)?"sklonenie/sushhestvitelnye":("es".equalsIgnoreCase(deviceLanguage1)?"declinacion/sustantivos":("pt".equalsIgnoreCase(deviceLanguage1)?"declinacao/substantivos":"declension/nouns")));
                    break;
                }
                case ADJECTIVE: {
                    idW = "de".equalsIgnoreCase(deviceLanguage1)?"deklination/adjektive":("ru".equalsIgnoreCase(deviceLanguage1)?"sklonenie/prilagatelnye":("es".equalsIgnoreCase(deviceLanguage1)?"declinacion/adjetivos":("pt".equalsIgnoreCase(deviceLanguage1)?"declinacao/adjetivos":"declension/adjektive")));
                    break;
                }
                case ARTICLE: {
                    idW = "de".equalsIgnoreCase(deviceLanguage1)?"deklination/artikel":("ru".equalsIgnoreCase(deviceLanguage1)?"sklonenie/artikl":("es".equalsIgnoreCase(deviceLanguage1)?"declinacion/articulos":("pt".equalsIgnoreCase(deviceLanguage1)?"declinacao/artigos":"declension/articles")));
                    break;
                }
                case PRONOUN: {
                    idW = "de".equalsIgnoreCase(deviceLanguage1)?"deklination/pronomen":("ru".equalsIgnoreCase(deviceLanguage1)?"sklonenie/mestoimenie":("es".equalsIgnoreCase(deviceLanguage1)?"declinacion/pronombres":("pt".equalsIgnoreCase(deviceLanguage1)?"declinacao/pronomes":"declension/pronouns")));
                    break;
                }
                default: {
                    idW = "";
                    break;
                }
            }
            genericUrl = genericUrl.replace("{{IDW}}", idW);
        }

        // German source: SL and SLD are both de, and TL is the translation language.
        if ("de".equalsIgnoreCase(sourceLanguage)) { // German is source language
            genericUrl = genericUrl.replace("{{SL}}", "de");
            genericUrl = genericUrl.replace("{{SLD}}", "de");
            genericUrl = genericUrl.replace("{{TL}}", AppPreferences.getTranslationLanguage());
        } else { // German is target language
            // Otherwise German is the target: SL is the given source, TL is de, and SLD is the
            // translation language with en turned into com.
            genericUrl = genericUrl.replace("{{SL}}", sourceLanguage);
            String translationLanguage = AppPreferences.getTranslationLanguage();
            genericUrl = genericUrl.replace("{{SLD}}", "en".equals(translationLanguage)?"com":translationLanguage);
            genericUrl = genericUrl.replace("{{TL}}", "de");
        }
        // TS adds a hexadecimal timestamp parameter only for premium users. Otherwise the
        // placeholder is simply removed.
        genericUrl = genericUrl.replace("{{TS}}", AppSettings.hasPremium() ? "&ts=" + Long.toHexString(System.currentTimeMillis()) : "");

        // Null headers mean openWebPage adds no headers extra.
        openWebPage(genericUrl, title, drawable, null);
    }

    /**
     * Adds one SelectionTextView per string in cellData to tableRow, each with the given locale,
     * layout params and tag. ignoreCell wraps the text in strike tags, and isHeaderCell wraps it
     * in italics, before toColoredHtml renders it with colors on.
     */
    public static void addFormCells(Context context, TableRow.LayoutParams layoutParams, TableRow tableRow, String[] cellData, Locale sourceLanguage, boolean ignoreCell, boolean isHeaderCell, String cellTag) {
        for (String cellText : cellData) {
            SelectionTextView cell = new SelectionTextView(context);

            // The locale is set per cell, so header cells and German form cells in the same row
            // can use different locales.
            cell.setTextLocale(sourceLanguage);

            cell.setLayoutParams(layoutParams);
            // The appearance is applied before the color, so the explicit theme text color
            // overrides the color the style sets.
            cell.setTextAppearance(R.style.TextAppearance_TableRowTextViewContent);
            cell.setTextColor(resolveThemeColor(context, R.attr.colorTextMain));
            cell.setTag(cellTag);

            // A struck cell takes the strike path of toColoredHtml, which fades the text and drops
            // its underline and bold tags.
            if (ignoreCell) {
                // Strike through ignored cell text
                cellText = "<s>" + cellText + "</s>";
            }

            // The italic wrapper is added after the strike wrapper, so it ends up outside it.
            if (isHeaderCell) {
                // Italic header text
                cellText = "<i>" + cellText + "</i>";
            }

            // After trimming, each cell's text ends in exactly one space.
            cellText = toColoredHtml(context, cellText, false).trim() + " ";
            cell.setText(fromHtml(cellText));
            tableRow.addView(cell);
        }
    }

    /**
     * Only a MenuBuilder can show its optional icons; any other menu is left unchanged.
     */
    public static void showMenuIcons(Menu menu) {
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
    }

    /**
     * True when the set and the collection hold the same elements the same number of times. A set
     * holds each element once, so the collection must hold each element exactly once: a, b against
     * b, a is true, while a, b against a, a fails on the counts. Either argument null gives false.
     */
    public static boolean haveSameElements(Set set1, Collection list2) {
        // The size check first rejects most differing inputs before any maps are built.
        if (set1 != null && list2 != null) {
            // Check size
            if (set1.size() != list2.size()) {
                return false;
            }

            // Check same elements
            return countOccurrences(set1).equals(countOccurrences(list2));
        }
        return false;
    }

    /**
     * Reduces markup to plain text; null gives null. Bold Haus, then a k run holding 1, then two
     * spaces and n, gives "Haus n".
     */
    public static String stripMarkup(String text) {
        if (text == null) {
            return null;
        }
        // k runs are removed together with their content. The dot in the pattern does not match a
        // line break, so a k run spread over lines stays and only its tags go in the next step.
        text = text.replaceAll("<k>.+?</k>", "");
        // Every remaining tag is dropped, but its text content is kept.
        text = text.replaceAll("<[^>]+>", "");
        // Every run of whitespace, line breaks included, becomes one space. Leading and trailing
        // spaces remain.
        text = text.replaceAll("\\s+", " ");

        return text;
    }

    /**
     * Fills or hides the basic-form views of a word. With showBasics the text goes either to the
     * alternate view, with the link icon per showLinkIcon and the ambiguous icon when
     * WordStore.hasMultipleVariants is true, or to the main view with both icons hidden. Without
     * showBasics all four views are hidden.
     */
    public static void showBasics(Activity activity, Word word, String searchText, boolean showBasics, boolean showFullInnerList,
                                  boolean showInAltView, boolean colorizeInnerBrackets, boolean showLinkIcon,
                                  TextView basicsView, TextView basicsAAView, ImageView basicsLinkIcon, ImageView basicsAmbiguousIcon) {
        // Show basic form
        if (showBasics) {
            // The basic form must not be null when showBasics is set.
            String basics = word.getBasics();
            if (!colorizeInnerBrackets) {
                // Without inner-bracket coloring, gendered q tags lose their letter, so
                // toColoredHtml tags their inner formatting with g and uses the general color.
                basics = basics.replaceAll("<q(?:\\s+([mfng])\\s*)?>", "<q>");
            }

            // The alternate view keeps colors (colorize true). The main view below gets plain
            // output.
            if (showInAltView) {
                WordDisplayUtils.showHighlightedText(activity, basicsAAView, basicsLinkIcon, basics, searchText, word.getSearchType(),
                        true, showFullInnerList, showLinkIcon);

                basicsView.setVisibility(View.GONE);

                // The ambiguous icon is only used in the alternate view.
                if (WordStore.hasMultipleVariants(word)) {
                    basicsAmbiguousIcon.setVisibility(View.VISIBLE);
                } else {
                    basicsAmbiguousIcon.setVisibility(View.GONE);
                }
            } else {
                // The offline state is passed as showIcon, but with a null icon view
                // showHighlightedText ignores it.
                WordDisplayUtils.showHighlightedText(activity, basicsView, null, basics, searchText, word.getSearchType(),
                        false, showFullInnerList, UiUtils.isOffline());

                basicsAAView.setVisibility(View.GONE);
                basicsLinkIcon.setVisibility(View.GONE);
                basicsAmbiguousIcon.setVisibility(View.GONE);
            }
        } else {
            // setTextOrHide with null hides the view and clears its text.
            WordDisplayUtils.setTextOrHide(basicsView, null);
            WordDisplayUtils.setTextOrHide(basicsAAView, null);
            basicsLinkIcon.setVisibility(View.GONE);
            basicsAmbiguousIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Turns markup into bare words. For example "ge·hen (1)" gives "ge, hen ". Null gives null.
     */
    public static String toPlainText(String text) {
        // stripMarkup removes the tags and k runs first, so the dot and bracket replacements below
        // only see plain text.
        text = stripMarkup(text);

        // Null gives null, as in stripMarkup (an export field a word lacks)
        if (text == null) return null;

        // Replace punkts
        text = text.replace("·", ", ");

        // Remove brackets
        text = text.replace("(", "").replace(")", "");

        // Remove numbers
        text = text.replaceAll("\\d", "");

        // Every digit is removed wherever it occurs, not only those in brackets.
        return text;
    }

    /**
     * Shows the word's definitions when showDefinition is set and the text is not blank. Otherwise
     * the view is hidden.
     */
    public static void showDefinitions(Activity activity, Word word, boolean showDefinition, boolean showFullInnerList,
                                        TextView definitionView) {
        // Show definition
        if (showDefinition && word.getDefinitions() != null && !word.getDefinitions().trim().isEmpty()) {
            // A k-wrapped asterisk is appended, which toColoredHtml renders as a small superscript
            // star after the definition.
            String definition = word.getDefinitions() + "<k>*</k>";
            definition = toColoredHtml(activity, definition, false);
            WordDisplayUtils.setSpannedOrHide(definitionView, fromHtml(definition));
            // showFullInnerList picks multi-line or single-line mode, and long text ends with an
            // ellipsis.
            applyLineMode(definitionView, showFullInnerList, TextUtils.TruncateAt.END);
        } else {
            WordDisplayUtils.setTextOrHide(definitionView, null);
        }
    }

    /**
     * Only ar, fa and ur count as right to left here. A null locale gives false.
     */
    public static boolean isRightToLeft(Locale locale) {
        return locale != null && ("ar".equals(locale.getLanguage()) || "fa".equals(locale.getLanguage()) || "ur".equals(locale.getLanguage()));
    }

    /**
     * Shows an example sentence, preferring the word's own example over originalExample when it is
     * not blank. With showExample off, or no example at all, both views are hidden.
     */
    public static void showExample(Activity activity, Word word, String originalExample, boolean showExample, boolean showFullInnerList,
                                   boolean hideImages, SelectionTextView exampleView, SelectionTextView jhnExampleView) {
        // firstNonBlank returns null only when neither text is usable, which leads to the hide
        // branch.
        String example = WordDisplayUtils.firstNonBlank(word.getExample(), originalExample);
        if (!showExample || example == null) {
            // Hide empty results
            WordDisplayUtils.setTextOrHide(exampleView, null);
            WordDisplayUtils.setTextOrHide(jhnExampleView, null);
        } else {
            // With hideImages the example goes, colored, into jhnExampleView; otherwise it goes,
            // plain, into exampleView. The other view is hidden in both cases.
            if (hideImages) {
                exampleView.setWorkAroundBackgroundColorBug(true);

                // Both branches start with a quote mark and a space as unstyled text before the
                // rendered example.
                SpannableStringBuilder sb = new SpannableStringBuilder("» ");
                sb.append(fromHtml(toColoredHtml(activity, example, false)));
                WordDisplayUtils.setSpannedOrHide(jhnExampleView, sb);
                applyLineMode(jhnExampleView, showFullInnerList, TextUtils.TruncateAt.END);

                WordDisplayUtils.setTextOrHide(exampleView, null);
            } else {
                exampleView.setWorkAroundBackgroundColorBug(true);
                SpannableStringBuilder sb = new SpannableStringBuilder("» ");
                sb.append(fromHtml(toColoredHtml(activity, example, true)));
                WordDisplayUtils.setSpannedOrHide(exampleView, sb);
                exampleView.setVisibility(View.VISIBLE);

                applyLineMode(exampleView, showFullInnerList, TextUtils.TruncateAt.END);

                WordDisplayUtils.setTextOrHide(jhnExampleView, null);
            }
        }
    }

    /**
     * Maps an item of the translation-language menu to its code. The default item returns the word
     * default. The automatic item returns null, the same as an unknown item, so a caller cannot
     * tell the two apart from the result.
     */
    public static String getTranslationLanguageCode(MenuItem item) {
        if (item.getItemId() == R.id.translation_language_en) {
            return "en";
        } else if (item.getItemId() == R.id.translation_language_ar) {
            return "ar";
        } else if (item.getItemId() == R.id.translation_language_zh) {
            return "zh";
        } else if (item.getItemId() == R.id.translation_language_da) {
            return "da";
        } else if (item.getItemId() == R.id.translation_language_cs) {
            return "cs";
        } else if (item.getItemId() == R.id.translation_language_nl) {
            return "nl";
        } else if (item.getItemId() == R.id.translation_language_fi) {
            return "fi";
        } else if (item.getItemId() == R.id.translation_language_fr) {
            return "fr";
        } else if (item.getItemId() == R.id.translation_language_el) {
            return "el";
        } else if (item.getItemId() == R.id.translation_language_ru) {
            return "ru";
        } else if (item.getItemId() == R.id.translation_language_it) {
            return "it";
        } else if (item.getItemId() == R.id.translation_language_ja) {
            return "ja";
        } else if (item.getItemId() == R.id.translation_language_pt) {
            return "pt";
        } else if (item.getItemId() == R.id.translation_language_pl) {
            return "pl";
        } else if (item.getItemId() == R.id.translation_language_es) {
            return "es";
        } else if (item.getItemId() == R.id.translation_language_sv) {
            return "sv";
        } else if (item.getItemId() == R.id.translation_language_tr) {
            return "tr";
        } else if (item.getItemId() == R.id.translation_language_hu) {
            return "hu";
        } else if (item.getItemId() == R.id.translation_language_ro) {
            return "ro";
        } else if (item.getItemId() == R.id.translation_language_no) {
            return "no";
        } else if (item.getItemId() == R.id.translation_language_fa) {
            return "fa";
        } else if (item.getItemId() == R.id.translation_language_eu) {
            return "eu";
        } else if (item.getItemId() == R.id.translation_language_he) {
            return "he";
        } else if (item.getItemId() == R.id.translation_language_ur) {
            return "ur";
        } else if (item.getItemId() == R.id.translation_language_sr) {
            return "sr";
        } else if (item.getItemId() == R.id.translation_language_mk) {
            return "mk";
        } else if (item.getItemId() == R.id.translation_language_sl) {
            return "sl";
        } else if (item.getItemId() == R.id.translation_language_sk) {
            return "sk";
        } else if (item.getItemId() == R.id.translation_language_bs) {
            return "bs";
        } else if (item.getItemId() == R.id.translation_language_hr) {
            return "hr";
        } else if (item.getItemId() == R.id.translation_language_uk) {
            return "uk";
        } else if (item.getItemId() == R.id.translation_language_bg) {
            return "bg";
        } else if (item.getItemId() == R.id.translation_language_be) {
            return "be";
        } else if (item.getItemId() == R.id.translation_language_ca) {
            return "ca";
        } else if (item.getItemId() == R.id.translation_language_id) {
            return "id";
        } else if (item.getItemId() == R.id.translation_language_vi) {
            return "vi";
        } else if (item.getItemId() == R.id.translation_language_uz) {
            return "uz";
        } else if (item.getItemId() == R.id.translation_language_hi) {
            return "hi";
        } else if (item.getItemId() == R.id.translation_language_th) {
            return "th";
        } else if (item.getItemId() == R.id.translation_language_ko) {
            return "ko";
        } else if (item.getItemId() == R.id.translation_language_az) {
            return "az";
        } else if (item.getItemId() == R.id.translation_language_ka) {
            return "ka";
        } else if (item.getItemId() == R.id.translation_language_bn) {
            return "bn";
        } else if (item.getItemId() == R.id.translation_language_sq) {
            return "sq";
        } else if (item.getItemId() == R.id.translation_language_mr) {
            return "mr";
        } else if (item.getItemId() == R.id.translation_language_ne) {
            return "ne";
        } else if (item.getItemId() == R.id.translation_language_te) {
            return "te";
        } else if (item.getItemId() == R.id.translation_language_lv) {
            return "lv";
        } else if (item.getItemId() == R.id.translation_language_ta) {
            return "ta";
        } else if (item.getItemId() == R.id.translation_language_et) {
            return "et";
        } else if (item.getItemId() == R.id.translation_language_hy) {
            return "hy";
        } else if (item.getItemId() == R.id.translation_language_ku) {
            return "ku";
        } else if (item.getItemId() == R.id.translation_language_automatic) {
            // The automatic item gets its own branch but gives the same null as falling through.
            return null;
        } else if (item.getItemId() == R.id.translation_language_default) {
            return "default";
        }

        return null;
    }

    /**
     * The language of an item of the second translation language menu (ids
     * translation_2_language_*, e.g. "fr"); "default" is returned literally. Any other item gives
     * null.
     */
    public static String getLanguage2(MenuItem item) {
        // An item without an id (0) gets an empty name and so null, which avoids asking the
        // resources for id 0. The lookup uses the static appContext field.
        String name = item.getItemId() == 0 ? "" : appContext.getResources().getResourceEntryName(item.getItemId());
        // The entry name translation_2_language_fr yields fr, and translation_2_language_default
        // yields default.
        return name.startsWith("translation_2_language_") ? name.substring("translation_2_language_".length()) : null;
    }

    /**
     * Shows a translation, preferring the word's example translation over the translation passed
     * in. The alternate view shows the text alone and a flag icon beside it. The main view shows,
     * after a quote mark, the example when that applies, an optional inline flag, then the text.
     * With showTranslation off, or no text, both views and both icons are hidden.
     */
    public static void showTranslation(Activity activity, Word word, String translation, Locale translationLanguage,
                                       boolean showTranslation, boolean showFullInnerList, boolean showInAltView, boolean showExample,
                                       boolean expandTranslation, boolean exampleShownSeparately, TextView translationView,
                                       TextView translationAAView, ImageView refIcon, ImageView jhnRefIcon) {
        // The variable is named example, but it holds the chosen translation text.
        String example = WordDisplayUtils.firstNonBlank(word.getExampleTranslation(), translation);
        // Show translation
        if (!showTranslation || example == null) {
            // Hide empty results
            WordDisplayUtils.setTextOrHide(translationView, null);
            WordDisplayUtils.setTextOrHide(translationAAView, null);

            WordDisplayUtils.showLanguageFlag(activity, refIcon, jhnRefIcon,
                    translationLanguage, true, false, false);
            return;
        }

        // A translation wholly enclosed in one balanced pair of round brackets, such as (das
        // Haus), loses that outer pair and becomes das Haus. In the alternate view it is then
        // rendered plain, with the glossary icon.
        boolean isBracketed = isWrappedInBalancedPair(example, '(', ')');
        if (isBracketed) {
            example = example.substring(1, example.length() - 1);
        }

        // The alternate view shows the translation without the quote mark and without the source
        // example.
        if (showInAltView) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(fromHtml(toColoredHtml(activity, example, isBracketed)));
            WordDisplayUtils.setSpannedOrHide(translationAAView, sb);
            applyLineMode(translationAAView, showFullInnerList, TextUtils.TruncateAt.END);

            // isBracketed picks the glossary variant: the language icon in jhnRefIcon instead of
            // the flag in refIcon.
            WordDisplayUtils.showLanguageFlag(activity, refIcon, jhnRefIcon,
                    translationLanguage, true, true, isBracketed);
        } else {
            SpannableStringBuilder sb = new SpannableStringBuilder("» ");
            // The source example is put in front only when examples are shown but not in a view of
            // their own.
            if (showExample && !exampleShownSeparately) {
                sb.append(fromHtml(toColoredHtml(activity, word.getExample(), true))).append(" ");
            }

            // translationLanguage must not be null here. The inline icon appears only when the
            // translation_icon word-info option is set and a drawable exists for the language.
            Drawable d = getLanguageDrawable(activity, translationLanguage.getLanguage());
            if (d != null && AppPreferences.containsWordInfo("translation_icon")) {
                // Set the drawable bounds
                int dim = WordDisplayUtils.dpToPx(activity, 14);
                // Bounds of 14 dp on each side, converted to pixels, give the icon its size; an
                // ImageSpan needs bounds to draw.
                d.setBounds(0, 0, dim, dim);

                // Set the ImageSpan
                sb.append(" ", new ImageSpan(d, android.text.style.DynamicDrawableSpan.ALIGN_BASELINE), 0).append(" ");
            }
            // The main view always renders the translation plain, whether or not it was bracketed.
            sb.append(fromHtml(toColoredHtml(activity, example, true)));
            WordDisplayUtils.setSpannedOrHide(translationView, sb);
            translationView.setVisibility(View.VISIBLE);
            // Here the line mode follows expandTranslation, not showFullInnerList.
            applyLineMode(translationView, expandTranslation, TextUtils.TruncateAt.END);

            WordDisplayUtils.setTextOrHide(translationAAView, null);

            // showFlag is false, so both flag views end up hidden in this branch.
            WordDisplayUtils.showLanguageFlag(activity, refIcon, jhnRefIcon,
                    translationLanguage, true, false, false);
        }
    }

    /**
     * For categories 1 to 9, shows each hide item only when its category has a name, and sets its
     * title to the category label. A null menu returns at once; every hide item must exist in the
     * menu, because findItem results are used without a null check.
     */
    public static void updateCategoryMenu(Menu menu) {
        if (menu == null) {
            return;
        }
        // Collection label
        menu.findItem(R.id.hide_category_1).setVisible(AppPreferences.hasCategoryName(1));
        menu.findItem(R.id.hide_category_1).setTitle(AppPreferences.getCategoryLabel(1, true));

        menu.findItem(R.id.hide_category_2).setVisible(AppPreferences.hasCategoryName(2));
        menu.findItem(R.id.hide_category_2).setTitle(AppPreferences.getCategoryLabel(2, true));

        menu.findItem(R.id.hide_category_3).setVisible(AppPreferences.hasCategoryName(3));
        menu.findItem(R.id.hide_category_3).setTitle(AppPreferences.getCategoryLabel(3, true));

        menu.findItem(R.id.hide_category_4).setVisible(AppPreferences.hasCategoryName(4));
        menu.findItem(R.id.hide_category_4).setTitle(AppPreferences.getCategoryLabel(4, true));

        menu.findItem(R.id.hide_category_5).setVisible(AppPreferences.hasCategoryName(5));
        menu.findItem(R.id.hide_category_5).setTitle(AppPreferences.getCategoryLabel(5, true));

        menu.findItem(R.id.hide_category_6).setVisible(AppPreferences.hasCategoryName(6));
        menu.findItem(R.id.hide_category_6).setTitle(AppPreferences.getCategoryLabel(6, true));

        menu.findItem(R.id.hide_category_7).setVisible(AppPreferences.hasCategoryName(7));
        menu.findItem(R.id.hide_category_7).setTitle(AppPreferences.getCategoryLabel(7, true));

        menu.findItem(R.id.hide_category_8).setVisible(AppPreferences.hasCategoryName(8));
        menu.findItem(R.id.hide_category_8).setTitle(AppPreferences.getCategoryLabel(8, true));

        menu.findItem(R.id.hide_category_9).setVisible(AppPreferences.hasCategoryName(9));
        menu.findItem(R.id.hide_category_9).setTitle(AppPreferences.getCategoryLabel(9, true));
    }

    /**
     * Fills or hides the main-form row: the category badges, the colored main form, the formatted
     * title in the alternate view when showFullInnerList is set, and the link icon per
     * showLinkIcon. Without showForm the texts and the icon are hidden, and categoryGroup is left
     * as it was.
     */
    public static void showMainForm(Activity activity, Word word, boolean showForm, boolean showFullInnerList,
                                    boolean showLinkIcon, ViewGroup categoryGroup, TextView mainFormView,
                                    TextView mainFormAAView, ImageView mainFormLinkIcon) {
        // Show main form
        if (showForm) {
            // The badges are rebuilt every time from the word's collections and score.
            categoryGroup.setVisibility(View.VISIBLE);
            WordDisplayUtils.showCategoryBadges(categoryGroup, word.getCollections(), word.getScore());

            String mainForm = word.getMain();
            // Here gendered q tags lose their letter when showFullInnerList is off; showBasics
            // uses colorizeInnerBrackets for the same step. The main form must not be null.
            if (!showFullInnerList) {
                mainForm = mainForm.replaceAll("<q(?:\\s+([mfng])\\s*)?>", "<q>");
            }
            mainForm = toColoredHtml(activity, mainForm, false);
            WordDisplayUtils.setSpannedOrHide(mainFormView, fromHtml(mainForm));

            // The alternate view shows WordStore.formatWordTitle only in full-list mode.
            if (showFullInnerList) {
                WordDisplayUtils.setTextOrHide(mainFormAAView, WordStore.formatWordTitle(activity, word));
            } else {
                WordDisplayUtils.setTextOrHide(mainFormAAView, null);
            }

            if (showLinkIcon) {
                mainFormLinkIcon.setVisibility(View.VISIBLE);
            } else {
                mainFormLinkIcon.setVisibility(View.GONE);
            }
        } else {
            WordDisplayUtils.setTextOrHide(mainFormView, null);
            WordDisplayUtils.setTextOrHide(mainFormAAView, null);
            mainFormLinkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * For each category 1 to 9, sets four items, all titled with the category label. The filter
     * minus item shows when the category is a quick filter the word is not in; the filter plus
     * item when the word is in it, both only when isFilter is set. The category minus item shows
     * for a named category the word is not in; the plus item when the word is in it. All 36 items
     * must exist in the menu.
     */
    public static void updateCollectionMenu(Menu menu, Word word, boolean isFilter) {
        if (menu == null) {
            return;
        }

        // Collection filter
        menu.findItem(R.id.filter_category_1_minus).setVisible(isInQuickCategory(word, 1, isFilter, false));
        // The title is set even when the item is hidden, so it is already right when the item
        // later becomes visible.
        menu.findItem(R.id.filter_category_1_minus).setTitle(AppPreferences.getCategoryLabel(1, true));
        menu.findItem(R.id.filter_category_1_plus).setVisible(isInQuickCategory(word, 1, isFilter, true));
        menu.findItem(R.id.filter_category_1_plus).setTitle(AppPreferences.getCategoryLabel(1, true));

        menu.findItem(R.id.filter_category_2_minus).setVisible(isInQuickCategory(word, 2, isFilter, false));
        menu.findItem(R.id.filter_category_2_minus).setTitle(AppPreferences.getCategoryLabel(2, true));
        menu.findItem(R.id.filter_category_2_plus).setVisible(isInQuickCategory(word, 2, isFilter, true));
        menu.findItem(R.id.filter_category_2_plus).setTitle(AppPreferences.getCategoryLabel(2, true));

        menu.findItem(R.id.filter_category_3_minus).setVisible(isInQuickCategory(word, 3, isFilter, false));
        menu.findItem(R.id.filter_category_3_minus).setTitle(AppPreferences.getCategoryLabel(3, true));
        menu.findItem(R.id.filter_category_3_plus).setVisible(isInQuickCategory(word, 3, isFilter, true));
        menu.findItem(R.id.filter_category_3_plus).setTitle(AppPreferences.getCategoryLabel(3, true));

        menu.findItem(R.id.filter_category_4_minus).setVisible(isInQuickCategory(word, 4, isFilter, false));
        menu.findItem(R.id.filter_category_4_minus).setTitle(AppPreferences.getCategoryLabel(4, true));
        menu.findItem(R.id.filter_category_4_plus).setVisible(isInQuickCategory(word, 4, isFilter, true));
        menu.findItem(R.id.filter_category_4_plus).setTitle(AppPreferences.getCategoryLabel(4, true));

        menu.findItem(R.id.filter_category_5_minus).setVisible(isInQuickCategory(word, 5, isFilter, false));
        menu.findItem(R.id.filter_category_5_minus).setTitle(AppPreferences.getCategoryLabel(5, true));
        menu.findItem(R.id.filter_category_5_plus).setVisible(isInQuickCategory(word, 5, isFilter, true));
        menu.findItem(R.id.filter_category_5_plus).setTitle(AppPreferences.getCategoryLabel(5, true));

        menu.findItem(R.id.filter_category_6_minus).setVisible(isInQuickCategory(word, 6, isFilter, false));
        menu.findItem(R.id.filter_category_6_minus).setTitle(AppPreferences.getCategoryLabel(6, true));
        menu.findItem(R.id.filter_category_6_plus).setVisible(isInQuickCategory(word, 6, isFilter, true));
        menu.findItem(R.id.filter_category_6_plus).setTitle(AppPreferences.getCategoryLabel(6, true));

        menu.findItem(R.id.filter_category_7_minus).setVisible(isInQuickCategory(word, 7, isFilter, false));
        menu.findItem(R.id.filter_category_7_minus).setTitle(AppPreferences.getCategoryLabel(7, true));
        menu.findItem(R.id.filter_category_7_plus).setVisible(isInQuickCategory(word, 7, isFilter, true));
        menu.findItem(R.id.filter_category_7_plus).setTitle(AppPreferences.getCategoryLabel(7, true));

        menu.findItem(R.id.filter_category_8_minus).setVisible(isInQuickCategory(word, 8, isFilter, false));
        menu.findItem(R.id.filter_category_8_minus).setTitle(AppPreferences.getCategoryLabel(8, true));
        menu.findItem(R.id.filter_category_8_plus).setVisible(isInQuickCategory(word, 8, isFilter, true));
        menu.findItem(R.id.filter_category_8_plus).setTitle(AppPreferences.getCategoryLabel(8, true));

        menu.findItem(R.id.filter_category_9_minus).setVisible(isInQuickCategory(word, 9, isFilter, false));
        menu.findItem(R.id.filter_category_9_minus).setTitle(AppPreferences.getCategoryLabel(9, true));
        menu.findItem(R.id.filter_category_9_plus).setVisible(isInQuickCategory(word, 9, isFilter, true));
        menu.findItem(R.id.filter_category_9_plus).setTitle(AppPreferences.getCategoryLabel(9, true));

        // Collections
        menu.findItem(R.id.category_1_minus).setVisible(isCategoryAddable(word, 1, false));
        menu.findItem(R.id.category_1_minus).setTitle(AppPreferences.getCategoryLabel(1, true));
        menu.findItem(R.id.category_1_plus).setVisible(isCategoryAddable(word, 1, true));
        menu.findItem(R.id.category_1_plus).setTitle(AppPreferences.getCategoryLabel(1, true));

        menu.findItem(R.id.category_2_minus).setVisible(isCategoryAddable(word, 2, false));
        menu.findItem(R.id.category_2_minus).setTitle(AppPreferences.getCategoryLabel(2, true));
        menu.findItem(R.id.category_2_plus).setVisible(isCategoryAddable(word, 2, true));
        menu.findItem(R.id.category_2_plus).setTitle(AppPreferences.getCategoryLabel(2, true));

        menu.findItem(R.id.category_3_minus).setVisible(isCategoryAddable(word, 3, false));
        menu.findItem(R.id.category_3_minus).setTitle(AppPreferences.getCategoryLabel(3, true));
        menu.findItem(R.id.category_3_plus).setVisible(isCategoryAddable(word, 3, true));
        menu.findItem(R.id.category_3_plus).setTitle(AppPreferences.getCategoryLabel(3, true));

        menu.findItem(R.id.category_4_minus).setVisible(isCategoryAddable(word, 4, false));
        menu.findItem(R.id.category_4_minus).setTitle(AppPreferences.getCategoryLabel(4, true));
        menu.findItem(R.id.category_4_plus).setVisible(isCategoryAddable(word, 4, true));
        menu.findItem(R.id.category_4_plus).setTitle(AppPreferences.getCategoryLabel(4, true));

        menu.findItem(R.id.category_5_minus).setVisible(isCategoryAddable(word, 5, false));
        menu.findItem(R.id.category_5_minus).setTitle(AppPreferences.getCategoryLabel(5, true));
        menu.findItem(R.id.category_5_plus).setVisible(isCategoryAddable(word, 5, true));
        menu.findItem(R.id.category_5_plus).setTitle(AppPreferences.getCategoryLabel(5, true));

        menu.findItem(R.id.category_6_minus).setVisible(isCategoryAddable(word, 6, false));
        menu.findItem(R.id.category_6_minus).setTitle(AppPreferences.getCategoryLabel(6, true));
        menu.findItem(R.id.category_6_plus).setVisible(isCategoryAddable(word, 6, true));
        menu.findItem(R.id.category_6_plus).setTitle(AppPreferences.getCategoryLabel(6, true));

        menu.findItem(R.id.category_7_minus).setVisible(isCategoryAddable(word, 7, false));
        menu.findItem(R.id.category_7_minus).setTitle(AppPreferences.getCategoryLabel(7, true));
        menu.findItem(R.id.category_7_plus).setVisible(isCategoryAddable(word, 7, true));
        menu.findItem(R.id.category_7_plus).setTitle(AppPreferences.getCategoryLabel(7, true));

        menu.findItem(R.id.category_8_minus).setVisible(isCategoryAddable(word, 8, false));
        menu.findItem(R.id.category_8_minus).setTitle(AppPreferences.getCategoryLabel(8, true));
        menu.findItem(R.id.category_8_plus).setVisible(isCategoryAddable(word, 8, true));
        menu.findItem(R.id.category_8_plus).setTitle(AppPreferences.getCategoryLabel(8, true));

        menu.findItem(R.id.category_9_minus).setVisible(isCategoryAddable(word, 9, false));
        menu.findItem(R.id.category_9_minus).setTitle(AppPreferences.getCategoryLabel(9, true));
        menu.findItem(R.id.category_9_plus).setVisible(isCategoryAddable(word, 9, true));
        menu.findItem(R.id.category_9_plus).setTitle(AppPreferences.getCategoryLabel(9, true));
    }

    /**
     * Shows the word's note when showNote is set and the note is not blank; otherwise the view is
     * hidden.
     */
    public static void showNote(TextView noteView, Word word, boolean showNote, boolean showFullInnerList) {
        // Show note
        if (showNote && word.getNote() != null && !word.getNote().trim().isEmpty()) {
            WordDisplayUtils.setTextOrHide(noteView, word.getNote());
            noteView.setVisibility(View.VISIBLE);
            applyLineMode(noteView, showFullInnerList, TextUtils.TruncateAt.END);
        } else {
            WordDisplayUtils.setTextOrHide(noteView, null);
            noteView.setVisibility(View.GONE);
        }
    }

    /**
     * isText true puts the view in multi-line mode; false gives single-line mode with one line. A
     * null ellipsize leaves the current ellipsize setting.
     */
    public static void applyLineMode(TextView textView, boolean isText, TextUtils.TruncateAt ellipsize) {
        if (isText) {
            textView.setMaxLines(10);
            textView.setSingleLine(false);
        } else {
            textView.setMaxLines(1);
            textView.setSingleLine(true);
        }
        if (ellipsize != null) {
            textView.setEllipsize(ellipsize);
        }
    }

    /**
     * Shows a translation result line. The alternate view shows the text with optional link or
     * glossary icons beside it. The main view shows the text with an optional inline flag and
     * hides the separate icons. With showTranslation off, or null text, everything is hidden;
     * empty text still goes through, and showTranslationText then hides the view.
     */
    public static void showTranslationResult(Activity activity, String translation, SearchType searchType, String searchText,
                                             Locale translationLanguage, boolean showFlags, boolean showTranslation,
                                             boolean showFullInnerList, boolean showInAltView, TextView translationView,
                                             TextView translationAAView, ImageView translationLinkIcon, ImageView translationAmbiguousIcon) {
        // Show translation
        if (!showTranslation || translation == null) {
            // Hide empty results
            WordDisplayUtils.setTextOrHide(translationView, null);
            WordDisplayUtils.setTextOrHide(translationAAView, null);

            translationLinkIcon.setVisibility(View.GONE);
            translationAmbiguousIcon.setVisibility(View.GONE);
            return;
        }

        // In the alternate view, showFlags controls the icons beside the text instead of an inline
        // flag.
        if (showInAltView) {
            // The link icon needs the translation word-info option and non-empty text. The
            // glossary icon replaces the flag only when WordStore.isGlossary also accepts the
            // text.
            boolean showLinkIcon = (AppPreferences.containsWordInfo("translation") && !translation.isEmpty());
            WordDisplayUtils.showTranslationText(activity, translationAAView, translation, searchText, searchType, translationLanguage, false, showFullInnerList);

            // Show translation link if available
            WordDisplayUtils.showLanguageFlag(activity, translationLinkIcon,
                    translationAmbiguousIcon, translationLanguage, showFlags,
                    showLinkIcon, showLinkIcon && WordStore.isGlossary(translation));

            translationView.setVisibility(View.GONE);
        } else {
            // In the main view, showFlags becomes the inline-flag option of showTranslationText,
            // and the separate icons are hidden.
            WordDisplayUtils.showTranslationText(activity, translationView, translation, searchText, searchType, translationLanguage, showFlags, showFullInnerList);
            translationAAView.setVisibility(View.GONE);
            translationLinkIcon.setVisibility(View.GONE);
            translationAmbiguousIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Parses markup line by line with the parser setup in renderer, then renders the document
     * into spans and sets them on view. renderer must be assigned before the first call. Null
     * markup fails in the parser and nothing is set.
     */
    public static void renderMarkup(TextView view, String markup) {
        WordDisplayUtils.renderer.setMarkdown(view, markup);
    }

    /**
     * Shows the word's usages when showUsages is set and the text is not blank; otherwise the view
     * is hidden. getUsages runs before that test, even when usages are not shown.
     */
    public static void showUsages(Activity activity, Word word, boolean showUsages, boolean showFullInnerList, TextView usagesView) {
        String usages = word.getUsages(activity);

        // Show usages
        if (showUsages && usages != null && !usages.trim().isEmpty()) {
            WordDisplayUtils.setTextOrHide(usagesView, usages);
            usagesView.setVisibility(View.VISIBLE);
            applyLineMode(usagesView, showFullInnerList, TextUtils.TruncateAt.END);
        } else {
            WordDisplayUtils.setTextOrHide(usagesView, null);
            usagesView.setVisibility(View.GONE);
        }
    }

    /**
     * Joins two optional HTML fragments with a middle dot surrounded by spaces and shows the
     * result parsed as HTML. a and b give "a · b", and only b gives "b". When both are null the
     * view is hidden and its text cleared.
     */
    public static void setJoinedText(TextView view, final String first, final String second) {
        StringBuilder sb = new StringBuilder();
        if (first != null) {
            sb.append(first);
        }

        if (second != null) {
            // The separator is only added between two parts, never at the start.
            if (sb.length() > 0) {
                sb.append(" \u00B7 "); // · Unicode-Punkt
            }
            sb.append(second);
        }

        if (sb.length() > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(fromHtml(sb.toString()));
        } else {
            view.setVisibility(View.GONE);
            view.setText(null);
        }

        // A layout pass is requested after every change, whether the view was shown or hidden.
        view.requestLayout();
    }

    /**
     * Maps fixed menu and popup items to the source names that openFromMenuItem passes on. Any
     * other item, or a Throwable while reading the id, gives null.
     */
    public static String getMenuSourceName(MenuItem menuItem) {
        try {
            if (menuItem.getItemId() == R.id.menu_open_dashboard) {
                return "general";
            } else if (menuItem.getItemId() == R.id.menu_open_training) {
                return "practice";
            } else if (menuItem.getItemId() == R.id.menu_open_grammar) {
                return "grammar";
            } else if (menuItem.getItemId() == R.id.menu_open_translation) {
                return "translation";
            } else if (menuItem.getItemId() == R.id.menu_open_sentences) {
                return "sentences";
            } else if (menuItem.getItemId() == R.id.popup_first_button) {
                return "context";
            } else if (menuItem.getItemId() == R.id.popup_second_button) {
                return "definition";
            } else if (menuItem.getItemId() == R.id.popup_third_button) {
                return "etymology";
            } else if (menuItem.getItemId() == R.id.practice_mode_1_button) {
                return "practice11";
            } else if (menuItem.getItemId() == R.id.practice_mode_2_button) {
                return "practice21";
            } else if (menuItem.getItemId() == R.id.practice_mode_3_button) {
                return "practice31";
            } else if (menuItem.getItemId() == R.id.popup_fourth_button) {
                return "apphelpandroid";
            }
        } catch (Throwable e) {
            // The Throwable is logged and the method falls through to return null.
            Log.e("jg3", e.getMessage(), e);
        }

        return null;
    }

    /**
     * Shows spanned text, or hides the view and clears it. Null and zero-length text count as
     * empty; text of only whitespace still counts as content.
     */
    public static void setSpannedOrHide(TextView textView, Spanned spanned) {
        if (spanned != null && !spanned.toString().isEmpty()) {
            textView.setText(spanned);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            textView.setText(null);
        }
    }

    /**
     * Gives the category number 1 to 9 for any filter or collection item, minus or plus; both
     * kinds map to the same number. Any other item gives null.
     */
    public static Integer getCategoryIndex(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.filter_category_1_minus || menuItem.getItemId() == R.id.category_1_minus) {
            return 1;
        } else if (menuItem.getItemId() == R.id.filter_category_2_minus || menuItem.getItemId() == R.id.category_2_minus) {
            return 2;
        } else if (menuItem.getItemId() == R.id.filter_category_3_minus || menuItem.getItemId() == R.id.category_3_minus) {
            return 3;
        } else if (menuItem.getItemId() == R.id.filter_category_4_minus || menuItem.getItemId() == R.id.category_4_minus) {
            return 4;
        } else if (menuItem.getItemId() == R.id.filter_category_5_minus || menuItem.getItemId() == R.id.category_5_minus) {
            return 5;
        } else if (menuItem.getItemId() == R.id.filter_category_6_minus || menuItem.getItemId() == R.id.category_6_minus) {
            return 6;
        } else if (menuItem.getItemId() == R.id.filter_category_7_minus || menuItem.getItemId() == R.id.category_7_minus) {
            return 7;
        } else if (menuItem.getItemId() == R.id.filter_category_8_minus || menuItem.getItemId() == R.id.category_8_minus) {
            return 8;
        } else if (menuItem.getItemId() == R.id.filter_category_9_minus || menuItem.getItemId() == R.id.category_9_minus) {
            return 9;
        } else if (menuItem.getItemId() == R.id.filter_category_1_plus || menuItem.getItemId() == R.id.category_1_plus) {
            return 1;
        } else if (menuItem.getItemId() == R.id.filter_category_2_plus || menuItem.getItemId() == R.id.category_2_plus) {
            return 2;
        } else if (menuItem.getItemId() == R.id.filter_category_3_plus || menuItem.getItemId() == R.id.category_3_plus) {
            return 3;
        } else if (menuItem.getItemId() == R.id.filter_category_4_plus || menuItem.getItemId() == R.id.category_4_plus) {
            return 4;
        } else if (menuItem.getItemId() == R.id.filter_category_5_plus || menuItem.getItemId() == R.id.category_5_plus) {
            return 5;
        } else if (menuItem.getItemId() == R.id.filter_category_6_plus || menuItem.getItemId() == R.id.category_6_plus) {
            return 6;
        } else if (menuItem.getItemId() == R.id.filter_category_7_plus || menuItem.getItemId() == R.id.category_7_plus) {
            return 7;
        } else if (menuItem.getItemId() == R.id.filter_category_8_plus || menuItem.getItemId() == R.id.category_8_plus) {
            return 8;
        } else if (menuItem.getItemId() == R.id.filter_category_9_plus || menuItem.getItemId() == R.id.category_9_plus) {
            return 9;
        } else {
            return null;
        }
    }

    /**
     * Shows plain text, or hides the view and clears it for null or empty text. Whitespace still
     * counts as content.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (text != null && !text.isEmpty()) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            textView.setText(null);
        }
    }

    /**
     * Renders text into textView, first highlighting searchWord when the highlight word-info
     * option is set and the search type is one of the four handled. FEQ and FSW compare characters
     * directly (case aside); FEQX and FSWX fold diacritics. Empty or null text hides the view and
     * the icon.
     */
    public static void showHighlightedText(Activity activity, TextView textView, ImageView iconView, String text,
                                            String searchWord, SearchType searchType, boolean colorize,
                                            boolean showFullInnerList, boolean showIcon) {
        if (text != null && !text.isEmpty()) {
            // Other search types, or the option switched off, skip highlighting and fall to the
            // last branch.
            if (AppPreferences.containsWordInfo("highlight") && (searchType == SearchType.FEQ || searchType == SearchType.FSW)) {
                if (searchWord != null) {
                    // Each whitespace-separated search word is highlighted in turn; later passes
                    // skip the m tags of earlier ones as tags. A leading space produces an empty
                    // first word, which highlightMatch returns unchanged.
                    String[] words = searchWord.split("\\s+");
                    for (String word : words) {
                        text = highlightMatch(text, word, false);
                    }
                }
                // colorize false asks toColoredHtml for plain output.
                textView.setText(fromHtml(toColoredHtml(activity, text, !colorize)));
            } else if (AppPreferences.containsWordInfo("highlight") && (searchType == SearchType.FEQX || searchType == SearchType.FSWX)) {
                if (searchWord != null) {
                    String[] words = searchWord.split("\\s+");
                    for (String word : words) {
                        text = highlightMatch(text, word, true);
                    }
                }
                textView.setText(fromHtml(toColoredHtml(activity, text, !colorize)));
            } else {
                textView.setText(fromHtml(toColoredHtml(activity, text, !colorize)));
            }
            // The line mode is set without ellipsize, and end ellipsizing is then set explicitly.
            applyLineMode(textView, showFullInnerList, null);

            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setVisibility(View.VISIBLE);

            // With text present and showIcon false, the icon keeps whatever visibility it had
            // before.
            if (iconView != null && showIcon) {
                iconView.setVisibility(View.VISIBLE);
            }
        } else {
            // Hide empty results
            textView.setText(null);
            textView.setVisibility(View.GONE);

            // The icon may be null, as in the main-view call from showBasics.
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows one of two language icons, or neither. Glossary entries show the language icon in
     * languageFlag; all others show the flag in baseFlag. Both are hidden unless showFlag and
     * showLanguageFlags are both set. translationLanguage must not be null when an icon is shown.
     */
    public static void showLanguageFlag(Activity activity, ImageView baseFlag, ImageView languageFlag,
                                         Locale translationLanguage, boolean showLanguageFlags, boolean showFlag,
                                         boolean isGlossary) {
        // Both switches must be on; either one off hides both views.
        if (showFlag && showLanguageFlags) {
            if (isGlossary) {
                // The language code is kept as the view's tag, and the drawable is only loaded
                // again when that code changes, compared ignoring case.
                Object tag = languageFlag.getTag();
                if (tag == null || !(tag.toString()).equalsIgnoreCase(translationLanguage.getLanguage())) {
                    languageFlag.setImageDrawable(getLanguageDrawable(activity, translationLanguage.getLanguage()));
                    languageFlag.setTag(translationLanguage.getLanguage());
                }

                // Show language drawable
                baseFlag.setVisibility(View.GONE);
                languageFlag.setVisibility(View.VISIBLE);
            } else {
                Object tag = baseFlag.getTag();
                if (tag == null || !(tag.toString()).equalsIgnoreCase(translationLanguage.getLanguage())) {
                    baseFlag.setImageDrawable(getFlagDrawable(activity, translationLanguage.getLanguage()));
                    baseFlag.setTag(translationLanguage.getLanguage());
                }

                // Show language drawable
                baseFlag.setVisibility(View.VISIBLE);
                languageFlag.setVisibility(View.GONE);
            }
        } else {
            baseFlag.setVisibility(View.GONE);
            languageFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Renders a translation into textView, with search highlighting and an optional inline
     * language icon. Without the translation word-info option, or with null or empty text, the
     * view is hidden. Right-to-left languages get RTL text direction, and all others are forced
     * left to right.
     */
    public static void showTranslationText(Activity activity, TextView textView, String translation, String searchText,
                                            SearchType searchType, Locale translationLanguage, boolean showLinkIcon,
                                            boolean showFullInnerList) {
        Spanned spanned = null;

        // Without the translation word-info option, spanned stays null, so the view is hidden
        // whatever the text.
        if (AppPreferences.containsWordInfo("translation") && translation != null && !translation.isEmpty()) {
            if (searchText != null && AppPreferences.containsWordInfo("highlight")) {
                // TRN, TRNSW, TSRV and TSRVF compare characters directly (case aside). TRNX and
                // TRNSWX fold diacritics. Any other search type skips highlighting.
                if (searchType == SearchType.TRN
                        || searchType == SearchType.TRNSW
                        || searchType == SearchType.TSRV
                        || searchType == SearchType.TSRVF) {
                    String[] words = searchText.split("\\s+");
                    for (String word : words) {
                        translation = highlightMatch(translation, word, false);
                    }
                } else if (searchType == SearchType.TRNX
                        || searchType == SearchType.TRNSWX) {
                    String[] words = searchText.split("\\s+");
                    for (String word : words) {
                        translation = highlightMatch(translation, word, true);
                    }
                }
            }

            // The translation is always rendered with colors (plain false).
            spanned = fromHtml(toColoredHtml(activity, translation, false));

            // translationLanguage must not be null when showLinkIcon is set. The icon is skipped
            // when no drawable exists for the language.
            if (showLinkIcon) {
                // Add indent drawable
                Drawable d = getLanguageDrawable(activity, translationLanguage.getLanguage());
                if (d != null) {
                    // Set the drawable bounds
                    int dim = WordDisplayUtils.dpToPx(activity, 14);
                    d.setBounds(0, 0, dim, dim);

                    // Set the ImageSpan
                    SpannableStringBuilder b = new SpannableStringBuilder();
                    b.append(" ", new ImageSpan(d, android.text.style.DynamicDrawableSpan.ALIGN_BASELINE), 0).append(" ");
                    b.append(spanned);
                    spanned = b;
                }
            }
        }

        // The locale is set even when the text ends up hidden.
        if (translationLanguage != null) {
            textView.setTextLocale(translationLanguage);
        }

        // Only ar, fa and ur, as isRightToLeft decides, get RTL direction.
        if (spanned != null && isRightToLeft(translationLanguage) && spanned.length() > 0) {
            // Show right to left
            textView.setText(spanned);
            textView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            textView.setVisibility(View.VISIBLE);
        } else if (spanned != null && spanned.length() > 0) {
            // Show left to right
            textView.setText(spanned);
            textView.setTextDirection(View.TEXT_DIRECTION_LTR);
            textView.setVisibility(View.VISIBLE);
        } else {
            // Hide empty results
            textView.setText(null);
            textView.setVisibility(View.GONE);
        }

        // Max lines is set after setSingleLine, so the limit of 4 or 1 is the one that stays in
        // effect.
        if (showFullInnerList) {
            textView.setSingleLine(false);
            textView.setMaxLines(4);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            textView.setSingleLine(true);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Shows each dictionary entry only when its URL template is set, and titles the nine custom
     * entries with their user-set names. A null menu does nothing, and items missing from the menu
     * are skipped.
     */
    public static void updateDictionaryMenu(Menu menu, Word word) {
        if (menu != null) {
            // True if word is a verb, noun, adjective, article or pronoun
            boolean isNounOrVerb = (word != null && (word.getType() == WordType.VERB || word.getType() == WordType.NOUN || word.getType() == WordType.ADJECTIVE || word.getType() == WordType.ARTICLE || word.getType() == WordType.PRONOUN));

            // Google
            boolean isNavEnabled = AppPreferences.isCustomWebViewSet("google");
            // Each visibility test reads AppPreferences.isCustomWebViewSet for that entry's name.
            MenuItem menuItem = menu.findItem(R.id.menu_dict_google);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Lorlevo
            isNavEnabled = AppPreferences.isCustomWebViewSet("lorlevo");
            menuItem = menu.findItem(R.id.menu_dict_lorlevo);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Verben
            isNavEnabled = AppPreferences.isCustomWebViewSet("verben");
            menuItem = menu.findItem(R.id.menu_dict_verben);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Satzapp
            isNavEnabled = AppPreferences.isCustomWebViewSet("satzapp");
            menuItem = menu.findItem(R.id.menu_dict_satzapp);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // PDF
            isNavEnabled = isNounOrVerb && AppPreferences.isCustomWebViewSet("pdf");
            // The pdf entry also needs a word of one of the five types tested above; a null word
            // hides it.
            menuItem = menu.findItem(R.id.menu_dict_pdf);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Wiktionary
            isNavEnabled = AppPreferences.isCustomWebViewSet("wiktionary");
            menuItem = menu.findItem(R.id.menu_dict_wiktionary);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Wikipedia
            isNavEnabled = AppPreferences.isCustomWebViewSet("wikipedia");
            menuItem = menu.findItem(R.id.menu_dict_wikipedia);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Yandex
            isNavEnabled = AppPreferences.isCustomWebViewSet("yandex");
            menuItem = menu.findItem(R.id.menu_dict_yandex);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Custom 1
            isNavEnabled = AppPreferences.isCustomWebViewSet("custom_1");
            menuItem = menu.findItem(R.id.menu_dict_custom1);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Custom 2
            isNavEnabled = AppPreferences.isCustomWebViewSet("custom_2");
            menuItem = menu.findItem(R.id.menu_dict_custom2);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Custom 3
            isNavEnabled = AppPreferences.isCustomWebViewSet("custom_3");
            menuItem = menu.findItem(R.id.menu_dict_custom3);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Custom 4
            isNavEnabled = AppPreferences.isCustomWebViewSet("custom_4");
            menuItem = menu.findItem(R.id.menu_dict_custom4);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Custom 5
            isNavEnabled = AppPreferences.isCustomWebViewSet("custom_5");
            menuItem = menu.findItem(R.id.menu_dict_custom5);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Custom 6
            isNavEnabled = AppPreferences.isCustomWebViewSet("custom_6");
            menuItem = menu.findItem(R.id.menu_dict_custom6);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Custom 7
            isNavEnabled = AppPreferences.isCustomWebViewSet("custom_7");
            menuItem = menu.findItem(R.id.menu_dict_custom7);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Custom 8
            isNavEnabled = AppPreferences.isCustomWebViewSet("custom_8");
            menuItem = menu.findItem(R.id.menu_dict_custom8);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            // Custom 9
            isNavEnabled = AppPreferences.isCustomWebViewSet("custom_9");
            menuItem = menu.findItem(R.id.menu_dict_custom9);
            if (menuItem != null) menuItem.setVisible(isNavEnabled);

            //------------------
            // Custom 1 - Name

            String buttonText = AppPreferences.getCustomWebViewName("custom_1");
            // Custom titles are set whether or not the entry is visible.
            menuItem = menu.findItem(R.id.menu_dict_custom1);
            if (menuItem != null) menuItem.setTitle(buttonText);

            //------------------
            // Custom 2 - Name

            buttonText = AppPreferences.getCustomWebViewName("custom_2");
            menuItem = menu.findItem(R.id.menu_dict_custom2);
            if (menuItem != null) menuItem.setTitle(buttonText);

            //------------------
            // Custom 3 - Name

            buttonText = AppPreferences.getCustomWebViewName("custom_3");
            menuItem = menu.findItem(R.id.menu_dict_custom3);
            if (menuItem != null) menuItem.setTitle(buttonText);

            //------------------
            // Custom 4 - Name

            buttonText = AppPreferences.getCustomWebViewName("custom_4");
            menuItem = menu.findItem(R.id.menu_dict_custom4);
            if (menuItem != null) menuItem.setTitle(buttonText);

            //------------------
            // Custom 5 - Name

            buttonText = AppPreferences.getCustomWebViewName("custom_5");
            menuItem = menu.findItem(R.id.menu_dict_custom5);
            if (menuItem != null) menuItem.setTitle(buttonText);

            //------------------
            // Custom 6 - Name

            buttonText = AppPreferences.getCustomWebViewName("custom_6");
            menuItem = menu.findItem(R.id.menu_dict_custom6);
            if (menuItem != null) menuItem.setTitle(buttonText);

            //------------------
            // Custom 7 - Name

            buttonText = AppPreferences.getCustomWebViewName("custom_7");
            menuItem = menu.findItem(R.id.menu_dict_custom7);
            if (menuItem != null) menuItem.setTitle(buttonText);

            //------------------
            // Custom 8 - Name

            buttonText = AppPreferences.getCustomWebViewName("custom_8");
            menuItem = menu.findItem(R.id.menu_dict_custom8);
            if (menuItem != null) menuItem.setTitle(buttonText);

            //------------------
            // Custom 9 - Name

            buttonText = AppPreferences.getCustomWebViewName("custom_9");
            menuItem = menu.findItem(R.id.menu_dict_custom9);
            if (menuItem != null) menuItem.setTitle(buttonText);
        }
    }

    /**
     * Copies content as plain text labelled text. A null context does nothing. Failures are logged
     * and passed to CrashReporter.
     */
    public static void copyToClipboard(Context appContext, String content) {
        if (appContext == null) {
            return;
        }

        try {
            // A missing clipboard service makes the next lines throw, and the catch block handles
            // it.
            ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", content);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            Log.e("jg3", e.getMessage(), e);
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * Rebuilds the badge icons in categoryGroup: one per collection digit, then score badges.
     * Existing children are removed first, so repeated calls do not pile up icons.
     */
    public static void showCategoryBadges(ViewGroup categoryGroup, Integer collections, Integer score) {
        // Set collection icons
        categoryGroup.removeAllViews();

        // The drawables are loaded through the group's own context.
        final Context context = categoryGroup.getContext();
        List<Drawable> drawables = null;
        if (context != null) {
            List<Integer> categoryIds = new ArrayList<>();
            if (collections != null) {
                // Each decimal digit of collections is one category, in digit order: 132 gives
                // badges 1, 3 and 2. Zeros and a minus sign add nothing.
                String collam = collections.toString();
                for (char category : collam.toCharArray()) {
                    if ("1".equals(String.valueOf(category))) {
                        categoryIds.add(R.drawable.small1);
                    }
                    if ("2".equals(String.valueOf(category))) {
                        categoryIds.add(R.drawable.small2);
                    }
                    if ("3".equals(String.valueOf(category))) {
                        categoryIds.add(R.drawable.small3);
                    }
                    if ("4".equals(String.valueOf(category))) {
                        categoryIds.add(R.drawable.small4);
                    }
                    if ("5".equals(String.valueOf(category))) {
                        categoryIds.add(R.drawable.small5);
                    }
                    if ("6".equals(String.valueOf(category))) {
                        categoryIds.add(R.drawable.small6);
                    }
                    if ("7".equals(String.valueOf(category))) {
                        categoryIds.add(R.drawable.small7);
                    }
                    if ("8".equals(String.valueOf(category))) {
                        categoryIds.add(R.drawable.small8);
                    }
                    if ("9".equals(String.valueOf(category))) {
                        categoryIds.add(R.drawable.small9);
                    }
                }
            }

            // Score thresholds: -1 or less adds a thumbs-down badge, 10 or more a thumbs-up badge,
            // and exactly 1 to 9 a rating badge. 0 adds nothing.
            if (score != null && score <= -1) {
                categoryIds.add(R.drawable.ic_badge_thumbdown);
            }

            // The up and down badges come after the collection badges in the list.
            if (score != null && score >= 10) {
                categoryIds.add(R.drawable.ic_badge_thumbup);
            }

            // Rating badges
            if (score != null && score == 1) {
                // Rating badges share the score with the thumbs tests, but their ranges do not
                // overlap, so at most one score badge is added.
                categoryIds.add(R.drawable.rating_1);
            }
            if (score != null && score == 2) {
                categoryIds.add(R.drawable.rating_2);
            }
            if (score != null && score == 3) {
                categoryIds.add(R.drawable.rating_3);
            }
            if (score != null && score == 4) {
                categoryIds.add(R.drawable.rating_4);
            }
            if (score != null && score == 5) {
                categoryIds.add(R.drawable.rating_5);
            }
            if (score != null && score == 6) {
                categoryIds.add(R.drawable.rating_6);
            }
            if (score != null && score == 7) {
                categoryIds.add(R.drawable.rating_7);
            }
            if (score != null && score == 8) {
                categoryIds.add(R.drawable.rating_8);
            }
            if (score != null && score == 9) {
                categoryIds.add(R.drawable.rating_9);
            }

            // drawables is only filled when the group has a context.
            drawables = new ArrayList<>();
            for (Integer id : categoryIds) {
                Drawable d = null;
                // Ids of 0 and drawables that load as null are skipped.
                if (id != null && id != 0) {
                    d = context.getDrawable(id);
                }
                if (d != null) {
                    drawables.add(d);
                }
            }
        }

        // One ImageView per drawable is added, in list order.
        for (Drawable drawable : drawables) {
            // -2 is WRAP_CONTENT. Each badge is centered vertically.
            LinearLayout.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(-2, -2);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;

            ImageView imageView = new ImageView(categoryGroup.getContext());
            imageView.setLayoutParams(layoutParams);
            // 5 dp of end padding separates a badge from the next one; the relative padding
            // follows the layout direction.
            imageView.setPaddingRelative(0, 0, dpToPx(categoryGroup.getContext(), 5), 0);
            imageView.setImageDrawable(drawable);

            categoryGroup.addView(imageView);
        }
    }

    /**
     * Returns the ic_flag drawable for a code, compared ignoring case. A null context, or a null
     * or unlisted code, gives null. Inline icons and glossary icons use this method, while
     * getFlagDrawable uses the ids from getLanguageFlagId.
     */
    public static Drawable getLanguageDrawable(Context appContext, String language) {
        if (appContext == null) {
            return null;
        }

        if ("de".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_de);
        } else if ("en".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_en);
        } else if ("ru".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_ru);
        } else if ("es".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_es);
        } else if ("pt".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_pt);
        } else if ("fi".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_fi);
        } else if ("fr".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_fr);
        } else if ("it".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_it);
        } else if ("pl".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_pl);
        } else if ("sv".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_sv);
        } else if ("tr".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_tr);
        } else if ("nl".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_nl);
        } else if ("hu".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_hu);
        } else if ("ja".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_ja);
        } else if ("no".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_no);
        } else if ("da".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_da);
        } else if ("cs".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_cs);
        }  else if ("ar".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_ar);
        } else if ("fa".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_fa);
        } else if ("he".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_he);
        } else if ("el".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_el);
        } else if ("ca".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_ca);
        }  else if ("eu".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_eu);
        } else if ("ur".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_ur);
        } else if ("ro".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_ro);
        } else if ("sr".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_sr);
        } else if ("mk".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_mk);
        } else if ("sl".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_sl);
        } else if ("sk".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_sk);
        } else if ("bs".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_bs);
        } else if ("hr".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_hr);
        }  else if ("uk".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_uk);
        } else if ("bg".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_bg);
        } else if ("be".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_be);
        } else if ("id".equalsIgnoreCase(language) || "in".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_id);
        } else if ("vi".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_vi);
        } else if ("uz".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_uz);
        } else if ("hi".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_hi);
        } else if ("zh".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_zh);
        }  else if ("th".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_th);
        } else if ("ko".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_ko);
        } else if ("az".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_az);
        } else if ("ka".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_ka);
        }  else if ("bn".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_bn);
        } else if ("sq".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_sq);
        } else if ("mr".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_mr);
        } else if ("ne".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_ne);
        } else if ("te".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_te);
        } else if ("lv".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_lv);
        } else if ("ta".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_ta);
        }  else if ("et".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_et);
        } else if ("hy".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_hy);
        } else if ("ku".equalsIgnoreCase(language)) {
            return appContext.getDrawable(R.drawable.ic_flag_ku);
        }

        return null;
    }

    /**
     * Shows a popup for choosing the search language. The selection item shows either the
     * custom-text title with the language icon, or the language's flag and name, depending on
     * showCustomText. A picked language is stored through AppPreferences.setSearchLanguageFor.
     */
    public static void showSearchMenu(View anchorView, String languageKey, boolean showCustomText) {
        Context context = anchorView.getContext();

        // Nothing is shown when the anchor has no context.
        if (context == null) {
            return;
        }

        // Inflate popup menu.
        PopupMenu popupMenu = new PopupMenu(context, anchorView);
        Menu menu = popupMenu.getMenu();
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        // Three menu resources are inflated into one menu, in this order, so their items follow
        // each other.
        menuInflater.inflate(R.menu.search_menu_items, menu);
        menuInflater.inflate(R.menu.search_menu_items2, menu);
        menuInflater.inflate(R.menu.search_menu_items_custom, menu);
        // Icons are made visible before the menu is shown, since the icon calls below would
        // otherwise draw nothing.
        showMenuIcons(menu);
        enableMenuDividers(menu);

        // Show search icon
        menu.findItem(R.id.search_language_default).setIcon(getFlagDrawable(context, AppPreferences.getSearchLanguage()));

        // The selection item is optional in the inflated menus, hence the null check.
        MenuItem menuItem = menu.findItem(R.id.selection_translation);
        if (menuItem != null) {
            if (showCustomText) {
                menuItem.setIcon(getLanguageDrawable(context, languageKey));
                menuItem.setTitle(context.getString(R.string.selection_custom_text));
            } else {
                menuItem.setIcon(getFlagDrawable(context, languageKey));
                menuItem.setTitle(getLanguageName(context, languageKey));
            }
        }

        // The picked language becomes the search language: the selection's language, a listed
        // language, or for the default item the current one, which stays as it is.
        popupMenu.setOnMenuItemClickListener(item -> {
            // The selection item stands for languageKey itself; every other item is mapped by
            // getSearchLanguageCode.
            String language = item.getItemId() == R.id.selection_translation ? languageKey : getSearchLanguageCode(item);
            if (language == null) return false;
            // default means keep the current search language, so nothing is stored and the click
            // still counts as handled.
            if (!"default".equals(language)) AppPreferences.setSearchLanguageFor(language, true);
            return true;
        });
        // The popup is shown only after its listener is attached.
        popupMenu.show();
    }

    /**
     * Loads the flag drawable from getLanguageFlagId. A null context, or a code without a flag (id
     * 0), gives null.
     */
    public static Drawable getFlagDrawable(Context appContext, String language) {
        if (appContext == null) {
            return null;
        }

        // Id 0 is the no-flag value of getLanguageFlagId, and it must not reach getDrawable.
        final int id = getLanguageFlagId(language);
        if (id == 0) {
            return null;
        }

        return appContext.getDrawable(id);
    }

    /**
     * Opens the system share chooser with content as plain text. A null context does nothing.
     * Failures are logged and passed to CrashReporter.
     */
    public static void shareText(Context appContext, String content) {
        if (appContext == null) {
            return;
        }

        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, content);
            // The chooser title comes from a string resource, and the chooser lets the user pick
            // the target app.
            appContext.startActivity(Intent.createChooser(sendIntent, appContext.getString(R.string.share_with_text)));
        } catch (Exception e) {
            Log.e("jg3", e.getMessage(), e);
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * Returns the localized name of a language code, matched ignoring case. A null context or an
     * unknown code gives an empty string. language must not be null when a context is given.
     */
    public static String getLanguageName(Context appContext, String language) {
        if (appContext != null) {
            // in and id share one name below, as in the flag lookups.
            switch (language.toLowerCase()) {
                case "ar": {
                    return appContext.getString(R.string.ar_language);
                }
                case "az": {
                    return appContext.getString(R.string.az_language);
                }
                case "be": {
                    return appContext.getString(R.string.be_language);
                }
                case "bg": {
                    return appContext.getString(R.string.bg_language);
                }
                case "bn": {
                    return appContext.getString(R.string.bn_language);
                }
                case "bs": {
                    return appContext.getString(R.string.bs_language);
                }
                case "ca": {
                    return appContext.getString(R.string.ca_language);
                }
                case "cs": {
                    return appContext.getString(R.string.cs_language);
                }
                case "da": {
                    return appContext.getString(R.string.da_language);
                }
                case "de": {
                    return appContext.getString(R.string.de_language);
                }
                case "el": {
                    return appContext.getString(R.string.el_language);
                }
                case "en": {
                    return appContext.getString(R.string.en_language);
                }
                case "es": {
                    return appContext.getString(R.string.es_language);
                }
                case "et": {
                    return appContext.getString(R.string.et_language);
                }
                case "eu": {
                    return appContext.getString(R.string.eu_language);
                }
                case "fa": {
                    return appContext.getString(R.string.fa_language);
                }
                case "fi": {
                    return appContext.getString(R.string.fi_language);
                }
                case "fr": {
                    return appContext.getString(R.string.fr_language);
                }
                case "he": {
                    return appContext.getString(R.string.he_language);
                }
                case "hi": {
                    return appContext.getString(R.string.hi_language);
                }
                case "hr": {
                    return appContext.getString(R.string.hr_language);
                }
                case "hu": {
                    return appContext.getString(R.string.hu_language);
                }
                case "hy": {
                    return appContext.getString(R.string.hy_language);
                }
                case "in":
                case "id": {
                    return appContext.getString(R.string.id_language);
                }
                case "it": {
                    return appContext.getString(R.string.it_language);
                }
                case "ja": {
                    return appContext.getString(R.string.ja_language);
                }
                case "ka": {
                    return appContext.getString(R.string.ka_language);
                }
                case "ko": {
                    return appContext.getString(R.string.ko_language);
                }
                case "lv": {
                    return appContext.getString(R.string.lv_language);
                }
                case "mk": {
                    return appContext.getString(R.string.mk_language);
                }
                case "mr": {
                    return appContext.getString(R.string.mr_language);
                }
                case "ne": {
                    return appContext.getString(R.string.ne_language);
                }
                case "nl": {
                    return appContext.getString(R.string.nl_language);
                }
                case "no": {
                    return appContext.getString(R.string.no_language);
                }
                case "pl": {
                    return appContext.getString(R.string.pl_language);
                }
                case "pt": {
                    return appContext.getString(R.string.pt_language);
                }
                case "ro": {
                    return appContext.getString(R.string.ro_language);
                }
                case "ru": {
                    return appContext.getString(R.string.ru_language);
                }
                case "sk": {
                    return appContext.getString(R.string.sk_language);
                }
                case "sl": {
                    return appContext.getString(R.string.sl_language);
                }
                case "sq": {
                    return appContext.getString(R.string.sq_language);
                }
                case "sr": {
                    return appContext.getString(R.string.sr_language);
                }
                case "sv": {
                    return appContext.getString(R.string.sv_language);
                }
                case "ta": {
                    return appContext.getString(R.string.ta_language);
                }
                case "te": {
                    return appContext.getString(R.string.te_language);
                }
                case "th": {
                    return appContext.getString(R.string.th_language);
                }
                case "tr": {
                    return appContext.getString(R.string.tr_language);
                }
                case "uk": {
                    return appContext.getString(R.string.uk_language);
                }
                case "ur": {
                    return appContext.getString(R.string.ur_language);
                }
                case "uz": {
                    return appContext.getString(R.string.uz_language);
                }
                case "vi": {
                    return appContext.getString(R.string.vi_language);
                }
                case "zh": {
                    return appContext.getString(R.string.zh_language);
                }
            }
        }

        // Also reached when the switch matches no case.
        return "";
    }

    /**
     * Shows a one-button info dialog. context must be able to show dialogs, as an activity can.
     */
    public static void showInfoDialog(Context context) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(context.getText(R.string.info_dialog_message));

        // The OK button's behavior lives in DialogClickListener.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok_btn), new DialogClickListener(15));

        alertDialog.show();
    }

    /**
     * Builds a vertical block for one kind of inflection: a header row with an optional offline
     * icon, then a table with one row per form string. Each row can have header cells in the app
     * language, extra German columns, and the form cells themselves. With no forms, the header and
     * an empty table are returned.
     */
    public static LinearLayout buildFormsTable(
            Context context,
            URI word,
            Forms forms,
            FormsType formsType,
            String header,
            Genus genus,
            boolean singular,
            String[] startColumns,
            String[] columns)
    {
        // forms.getForms gives one string per row, and vertical bars separate the cells within a
        // row.
        final String[] values = forms.getForms(formsType);

        // Create parent layout
        LinearLayout linearLayout = new LinearLayout(context);
        // The block is at least 80 dp wide.
        linearLayout.setMinimumWidth(WordDisplayUtils.dpToPx(context, 80));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        linearLayout.setLayoutParams(lp);

        // Create form table
        LinearLayout.LayoutParams tableParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        TableLayout tableLayout = new TableLayout(context);
        // The table is forced left to right, so the column order stays the same under
        // right-to-left layouts.
        tableLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        tableLayout.setLayoutParams(tableParams);

        // Create table header view
        SelectionTextView headerView = new SelectionTextView(context);

        // Set table header locale
        final String appLanguage = AppPreferences.getStringPref("app_language");
        Locale sourceLanguage = null;
        // The header locale is the chosen app language, or the first system locale when none is
        // chosen.
        if (appLanguage != null && !"default".equals(appLanguage)) {
            sourceLanguage = Locale.forLanguageTag(appLanguage);
        }
        if (sourceLanguage == null) {
            // The first system locale is only used when app_language is missing or set to default.
            sourceLanguage = (Locale) AppPreferences.getSystemLocales().iterator().next();
        }
        headerView.setTextLocale(sourceLanguage);

        headerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // A singular header is colored by genus when word colors are on, with the general color
        // for any other genus, and otherwise with the theme's word-type color. A non-singular
        // header uses the main text color.
        if (singular) {
            headerView.setTextAppearance(R.style.TextAppearance_TableRowTextViewHeaderSingular);
            // The same word-colors switch also controls toColoredHtml, so the header and the cells
            // follow the same setting.
            if (AppPreferences.isWordColorsEnabled()) {
                if (genus == Genus.MASKULIN) {
                    headerView.setTextColor(context.getResources().getColor(R.color.word_gender_m, null));
                } else if (genus == Genus.FEMININ) {
                    headerView.setTextColor(context.getResources().getColor(R.color.word_gender_f, null));
                } else if (genus == Genus.NEUTRAL) {
                    headerView.setTextColor(context.getResources().getColor(R.color.word_gender_n, null));
                } else {
                    headerView.setTextColor(context.getResources().getColor(R.color.word_gender_g, null));
                }
            } else {
                headerView.setTextColor(resolveThemeColor(context, R.attr.wordTypeColor));
            }
        } else {
            headerView.setTextAppearance(R.style.TextAppearance_TableRowTextViewContent);
            headerView.setTextColor(resolveThemeColor(context, R.attr.colorTextMain));
        }
        // Every header is bold, whatever text appearance was applied.
        headerView.setTypeface(null, Typeface.BOLD);
        headerView.setText(header);

        final ImageView image = new ImageView(context);
        image.setSoundEffectsEnabled(false);
        image.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // The icon is prepared on every call but only added while offline.
        image.setImageDrawable(context.getDrawable(R.drawable.ic_offline));
        // The click listener holds the table it works on, together with word and formsType.
        image.setOnClickListener(new FormsClickListener(
                context,
                word,
                formsType,
                tableLayout
        ));

        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        headerLayout.addView(headerView);
        // The offline check decides once, at build time, whether the icon is added.
        if (UiUtils.isOffline()) {
            headerLayout.addView(image);
        }
        linearLayout.addView(headerLayout);

        // Create table for inflections
        linearLayout.addView(tableLayout);

        // Set tableLayout layout parameters
        TableLayout.LayoutParams trParams = new TableLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Set tableRow layout parameters
        TableRow.LayoutParams tvParams = new TableRow.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // Without values, the block holds only the header and an empty table.
        if (values == null || values.length <= 0) {
            return linearLayout;
        }

        // Create formTable
        for (int i = 0; i < values.length; i++) {
            TableRow tableRow = new TableRow(context);
            tableRow.setLayoutParams(trParams);

            tableLayout.addView(tableRow);

            // A null row gets a single dash cell tagged empty, and its header and extra columns
            // are skipped.
            if (values[i] == null) {
                addFormCells(context, tvParams, tableRow, "-".split("\\|"), Locale.GERMAN, false, false, "empty");
                continue;
            }

            // Header column in app language
            if (startColumns != null && startColumns.length > 0) {
                // When startColumns or columns is non-empty, it needs an entry for every row
                // index.
                String[] f = startColumns[i].split("\\|");

                final String st = AppPreferences.getStringPref("app_language");
                Locale sl = null;
                if (st != null && !"default".equals(st)) {
                    sl = Locale.forLanguageTag(st);
                }
                if (sl == null) {
                    sl = (Locale) AppPreferences.getSystemLocales().iterator().next();
                }
                // Header and extra cells are struck when the row's form text contains a strike
                // tag, so the whole row looks faded. The form cells carry their own strike tag and
                // need no flag.
                addFormCells(context, tvParams, tableRow, f, sl, values[i].contains("<s>"), true, "head");
            }

            // Additional German columns
            if (columns != null && columns.length > 0) {
                // Extra columns use the German locale and are not italic.
                String[] f = columns[i].split("\\|");
                addFormCells(context, tvParams, tableRow, f, Locale.GERMAN, values[i].contains("<s>"), false, "content");
            }

            // Form columns
            String[] f = values[i].split("\\|");
            // The form cells are tagged content, like the extra columns.
            addFormCells(context, tvParams, tableRow, f, Locale.GERMAN, false, false, "content");
        }

        return linearLayout;
    }

    /**
     * Hides the soft keyboard for the window that view belongs to. A null view or context does
     * nothing.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view == null || context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            // The token identifies the window whose input should close; flag 0 asks for no special
            // behavior.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest pixel.
     */
    public static int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // At density 2.625, 14 dp gives 36.75, plus 0.5 makes 37.25, truncated to 37 px.
        return (int)(dp * scale + 0.5f);
    }

    /**
     * Returns the view's text as bare words. The appended newline becomes a trailing space when
     * toPlainText collapses whitespace, so Haus gives "Haus ".
     */
    public static String getPlainText(TextView textView) {
        return toPlainText(textView.getText() + "\n");
    }

    /**
     * Animates alpha from 0 to 1 over 350 ms. FadeListener receives the view and 1.
     */
    public static void fadeIn(View view) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(350);
        fadeIn.addListener(new FadeListener(view, 1));
        fadeIn.start();
    }

    /**
     * Animates alpha from 1 to 0 over 250 ms, shorter than the fade-in. FadeListener receives the
     * view and 0.
     */
    public static void fadeOut(View view) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        fadeOut.setDuration(250);
        fadeOut.addListener(new FadeListener(view, 0));
        fadeOut.start();
    }
}
