/*
 * Holds the translator tab's LiveData and starts translations. The direction and the translation
 * language stored in AppPreferences together decide the language pair. translate reads the text
 * from content, then clears the result, reuses a cached result, or starts a TaskThread; state
 * stays false while a request runs. requestThread alone marks the current request, so a new
 * request, or clearing the field, makes older threads outdated.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import de.lorlevo.app.beans.TranslationResult;
import de.lorlevo.app.beans.TranslatorDirectionSetting;

import java.util.HashMap;
import java.util.Objects;

/**
 * State of the translator tab: the direction, the text to translate (content), the last result
 * and whether the last translation is done (state). A translation runs on a TaskThread of kind 1;
 * results are cached per languages and text.
 */
public class NetworkViewModel extends AndroidViewModel {
    public final MutableLiveData<TranslatorDirectionSetting> direction = new MutableLiveData<>();
    public final MutableLiveData<TranslationResult> result = new MutableLiveData<>();
    public final MutableLiveData<String> content = new MutableLiveData<>();
    public final MutableLiveData<Boolean> state = new MutableLiveData<>();
    /**
     * Keys join the source language, target language and text with underscores. Example: for
     * GERMAN_TRANSLATION with the stored language "en" and the text "Hallo", the key is
     * "_en_Hallo".
     */
    public final HashMap<String, TranslationResult> resultCache = new HashMap<>();
    /**
     * The latest translation started; an older thread drops its result.
     */
    public TaskThread requestThread;

    public NetworkViewModel(Application application) {
        super(application);
        // The first direction comes from the preferences, and state starts true so that no request
        // shows as running.
        direction.setValue(AppPreferences.getTranslatorDirection());
        state.setValue(Boolean.TRUE);
    }

    /**
     * A result must not be null; TaskThread turns the exception into an error row.
     */
    public static void handleResult(NetworkViewModel viewModel, TranslationResult result) {
        Objects.requireNonNull(result, "translation result");
    }

    public final String getQuery() {
        return content.getValue();
    }

    public final void setText(String text) {
        // An equal text is skipped, so observers of content are not notified again for the same
        // text.
        if (!Objects.equals(content.getValue(), text)) {
            content.setValue(text);
        }
    }

    public final TranslatorDirectionSetting getDirection() {
        TranslatorDirectionSetting setting = direction.getValue();
        // Falls back to the preferences while the LiveData holds no value.
        return setting != null ? setting : AppPreferences.getTranslatorDirection();
    }

    public final void setDirection(TranslatorDirectionSetting setting) {
        AppPreferences.setTranslatorDirection(setting);
        // The preference is always written, but observers are notified only when the setting
        // differs from the current value.
        if (direction.getValue() != setting) {
            direction.setValue(setting);
        }
    }

    /**
     * Translates the current text: an empty text clears the result, a cached one is shown at once,
     * anything else starts a new request thread.
     */
    public final void translate() {
        String query = getQuery();
        // A text of only whitespace counts as empty. Clearing requestThread makes any thread still
        // running count as outdated.
        if (query == null || query.trim().isEmpty()) {
            requestThread = null;
            result.setValue(null);
            state.setValue(Boolean.TRUE);
            return;
        }
        // For TRANSLATION_GERMAN the source is the stored language and the target is empty; for
        // GERMAN_TRANSLATION it is the other way round.
        String sourceLanguage = getDirection() == TranslatorDirectionSetting.TRANSLATION_GERMAN ? AppPreferences.getTranslationLanguage() : "";
        String targetLanguage = getDirection() == TranslatorDirectionSetting.GERMAN_TRANSLATION ? AppPreferences.getTranslationLanguage() : "";
        TranslationResult cached = resultCache.get(sourceLanguage + "_" + targetLanguage + "_" + query);
        if (cached != null) {
            requestThread = null;
            result.setValue(cached);
            state.setValue(Boolean.TRUE);
            return;
        }
        // state turns false before the thread starts, so observers see the request as running
        // before any result can arrive.
        state.setValue(Boolean.FALSE);
        requestThread = new TaskThread(this, query, 1);
        requestThread.start();
    }
}
