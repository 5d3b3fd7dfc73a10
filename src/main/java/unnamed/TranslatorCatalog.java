/*
 * Builds the engine list from app resources: a single entry named by app_name, whose languages are
 * the values of pref_translation_language_values. A language therefore counts as supported exactly
 * when it is one of those values. App.appContext must be set before an instance is made.
 */
package unnamed;

import android.content.res.Resources;

import de.lorlevo.app.App;
import de.lorlevo.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The translation engines known to the app, in the order the translator sheet lists them: the
 * app's own server (named after the app), for the translation languages of the settings.
 */
public final class TranslatorCatalog {
    public final List<TranslatorConfig> translators = new ArrayList<>();

    public TranslatorCatalog() {
        Resources resources = App.appContext.getResources();
        translators.add(new TranslatorConfig(resources.getString(R.string.app_name),
                new HashSet<>(Arrays.asList(resources.getStringArray(R.array.pref_translation_language_values)))));
    }
}
