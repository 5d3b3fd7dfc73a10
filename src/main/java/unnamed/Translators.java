/*
 * Static entry point of the translator tab. It holds the engine catalog and the chosen engine,
 * checks whether a text can be translated, sends the translation request, and reads and writes the
 * history. translate reads the translation language and direction from AppPreferences, sends them
 * with the text as query parameters, and parses the reply as JSON into a TranslationResult. The
 * history is a JSON array of TranslationOverview under HISTORY_KEY, and both loadHistory and
 * saveHistory need preferences assigned first.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import de.lorlevo.app.App;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.TranslationOverview;
import de.lorlevo.app.beans.TranslationResult;
import de.lorlevo.app.beans.TranslatorDirectionSetting;
import de.lorlevo.app.tools.Internet;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The translator tab's engines and its history. The engines are listed in catalog: the app's own
 * server, which translates between German and the translation languages. The history is kept as a
 * JSON list in the "de.lorlevo.app.translators" preferences.
 */
public final class Translators {
    public static final String HISTORY_KEY = "de.lorlevo.app.translators.translation_overviews";
    /**
     * The TypeToken keeps the element type, so Gson returns TranslationOverview objects rather
     * than plain maps.
     */
    public static final Type historyType = new TypeToken<List<TranslationOverview>>() {}.getType();
    /**
     * The app server's translation: GET with q (the text), sl and tl (the languages, "de" German),
     * answered with a TranslationResult ({"st": the text, "r": its translation}).
     */
    public static final String SERVER_URL = "https://www.app.example/app/translate/";

    public static SharedPreferences preferences;
    public static final TranslatorCatalog catalog = new TranslatorCatalog();
    /**
     * The engine used when the user has not chosen one in the translator sheet.
     */
    public static TranslatorConfig defaultConfig = catalog.translators.get(0);

    public static List getTranslators() {
        // A copy is returned, so callers can change the list without altering the catalog.
        return new ArrayList<>(catalog.translators);
    }

    /**
     * The engines that translate between German and the current translation language.
     */
    public static Collection getAvailable() {
        String language = AppPreferences.getTranslationLanguage();
        ArrayList<TranslatorConfig> available = new ArrayList<>();
        for (TranslatorConfig config : catalog.translators) {
            if (config.supports(language)) {
                available.add(config);
            }
        }
        return available;
    }

    public static boolean isTranslatable(String text) {
        // Example: "  " fails the trim check, and "Haus" passes only when some engine supports the
        // current translation language.
        return text != null && !text.trim().isEmpty() && !getAvailable().isEmpty();
    }

    public static boolean isAvailable(String text) {
        return isTranslatable(text);
    }

    /**
     * Translates text in the stored direction through the app's server. A failure (no engine for
     * the language, a text the server does not know, no connection) throws with the message the
     * result row shows.
     */
    public static TranslationResult translate(String text) throws Exception {
        String language = AppPreferences.getTranslationLanguage();
        if (!defaultConfig.supports(language)) {
            throw new IOException("No translator available for " + language);
        }
        // Any direction other than TRANSLATION_GERMAN counts as translating from German.
        boolean toGerman = AppPreferences.getTranslatorDirection() == TranslatorDirectionSetting.TRANSLATION_GERMAN;
        Map<String, List<String>> parameters = new LinkedHashMap<>();
        parameters.put("q", Collections.singletonList(text));
        // Example: language "en" with direction TRANSLATION_GERMAN sends sl=en and tl=de; any
        // other direction sends sl=de and tl=en.
        parameters.put("sl", Collections.singletonList(toGerman ? language : "de"));
        parameters.put("tl", Collections.singletonList(toGerman ? "de" : language));
        List<String> lines = Internet.fetchLines("GET", SERVER_URL, Internet.encodeParameters(parameters), null, null);
        if (lines == null) {
            // Still ONLINE: the server answered that it does not know the text (404).
            throw new IOException(App.appContext.getString(Internet.isStatus(Internet.Status.ONLINE) ? R.string.hint_no_results
                    : Internet.isStatus(Internet.Status.SERVER_PROBLEMS) ? R.string.server_problems : R.string.connection_problems));
        }
        // The lines are joined back with newlines before parsing, so a reply spread over several
        // lines parses as one JSON document.
        return new Gson().fromJson(String.join("\n", lines), TranslationResult.class);
    }

    public static List loadHistory() {
        String json = preferences.getString(HISTORY_KEY, "[]");
        try {
            // A stored null value or unparsable JSON yields an empty list instead of failing. The
            // result is copied into a new ArrayList so callers may add to it.
            List list = new Gson().fromJson(json, historyType);
            return list == null ? new ArrayList() : new ArrayList(list);
        } catch (JsonParseException e) {
            return new ArrayList();
        }
    }

    public static boolean isSameEntry(TranslationOverview overview, TranslationOverview other) {
        // Two entries match only when the text and both languages are equal, with null equal to
        // null; overview must not be null, while other may be.
        return other != null && Objects.equals(other.getText(), overview.getText())
                && Objects.equals(other.getFromLanguage(), overview.getFromLanguage())
                && Objects.equals(other.getToLanguage(), overview.getToLanguage());
    }

    public static void saveHistory(List history) {
        // apply updates the in-memory preferences at once, so loadHistory sees the change
        // immediately while the disk write happens later.
        preferences.edit().putString(HISTORY_KEY, new Gson().toJson(history, historyType)).apply();
    }
}
