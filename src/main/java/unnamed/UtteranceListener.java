/*
 * Progress callbacks of the text-to-speech engine whose only effect is a log line per utterance
 * under tag mt4.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

/**
 * Logs the progress of what UiUtils.tts speaks.
 */
public final class UtteranceListener extends UtteranceProgressListener {

    @Override
    public void onStart(String utteranceId) {
        Log.v("mt4", "Speaking " + utteranceId);
    }

    @Override
    public void onDone(String utteranceId) {
        Log.v("mt4", "Spoken " + utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        // Failures are logged as warnings; start and end only at verbose level.
        Log.w("mt4", "Speech failed " + utteranceId);
    }
}
