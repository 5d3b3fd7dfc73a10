/*
 * Turns a failed recording playback into text-to-speech. The caller passes this as playMp3's
 * callback, and only a null result starts speech.
 */
package unnamed;

import androidx.core.util.Consumer;

/**
 * Result of UiUtils.playMp3 for a form (kind 0, UiUtils.speakForm) or a sentence (kind 1,
 * UiUtils.speakSentence): null means the recording could not be played, and the text is then
 * spoken by text-to-speech, slower when the call was a repeat.
 */
public final class SpeakFallback implements Consumer<Object> {
    public final String text;
    public final int kind;
    public final boolean repeated;

    public SpeakFallback(String text, int kind, boolean repeated) {
        this.text = text;
        this.kind = kind;
        this.repeated = repeated;
    }

    @Override
    public void accept(Object result) {
        // Any non-null result means the recording played, so nothing more happens.
        if (result == null) {
            UiUtils.speak(text, repeated);
        }
    }
}
