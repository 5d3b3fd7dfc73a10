/*
 * Called with the final text only, after it has been written into the field.
 */
package unnamed;

/**
 * Receives the text recognized by a SpeechController.
 */
public interface SpeechResultListener {
    void onSpeechResult(String text);
}
