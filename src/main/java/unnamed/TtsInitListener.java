/*
 * Completes text-to-speech setup: on a successful engine start it selects German, and the answer
 * decides UiUtils.ttsAvailable, which a failed start leaves unchanged.
 */
package unnamed;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * Set on the TextToSpeech that App creates: once the engine is ready and speaks German, words are
 * spoken with it (UiUtils.ttsAvailable).
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS || UiUtils.tts == null) {
            Log.w("mt4", "Text to speech not available: " + status);
            return;
        }
        int result = UiUtils.tts.setLanguage(Locale.GERMAN);
        // Only missing data or an unsupported language count as unusable; any other result of
        // setLanguage enables speaking.
        UiUtils.ttsAvailable = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
    }
}
