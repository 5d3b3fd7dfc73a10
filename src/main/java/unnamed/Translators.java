package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import de.lorlevo.app.beans.TranslationOverview;
import de.lorlevo.app.beans.TranslationResult;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * The translator tab's engines and its history. The engines are listed in catalog; the code names
 * none, so the catalog starts empty and translate() then fails with a message the result row
 * shows. The history is kept as a JSON list in the "de.lorlevo.app.translators" preferences.
 */
public final class Translators {
    public static final String HISTORY_KEY = "de.lorlevo.app.translators.translation_overviews";
    public static final Type historyType = new TypeToken<List<TranslationOverview>>() {}.getType();

    public static SharedPreferences preferences;
    public static final TranslatorCatalog catalog = new TranslatorCatalog();
    /**
     * The engine used when the user has not chosen one; null while the catalog is empty.
     */
    public static TranslatorConfig defaultConfig;

    public static List getTranslators() {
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
        return text != null && !text.trim().isEmpty() && !getAvailable().isEmpty();
    }

    public static boolean isAvailable(String text) {
        return isTranslatable(text);
    }

    /**
     * Translates text in the stored direction. No engine's service is named in the app, so this
     * fails with a message the result row shows until one is added to the catalog.
     */
    public static TranslationResult translate(String text) throws Exception {
        throw new IOException("No translator available for " + AppPreferences.getTranslationLanguage());
    }

    public static List loadHistory() {
        String json = preferences.getString(HISTORY_KEY, "[]");
        try {
            List list = new Gson().fromJson(json, historyType);
            return list == null ? new ArrayList() : new ArrayList(list);
        } catch (JsonParseException e) {
            return new ArrayList();
        }
    }

    public static boolean isSameEntry(TranslationOverview overview, TranslationOverview other) {
        return other != null && Objects.equals(other.getText(), overview.getText())
                && Objects.equals(other.getFromLanguage(), overview.getFromLanguage())
                && Objects.equals(other.getToLanguage(), overview.getToLanguage());
    }

    public static void saveHistory(List history) {
        preferences.edit().putString(HISTORY_KEY, new Gson().toJson(history, historyType)).apply();
    }
}
