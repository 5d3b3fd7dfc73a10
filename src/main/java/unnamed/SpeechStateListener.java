/*
 * Gets the new state; the controller calls it only when the state actually changes.
 */
package unnamed;

/**
 * Told when a SpeechController starts or stops listening, or its state changes.
 */
public interface SpeechStateListener {
    void onSpeechStateChanged(SpeechState state);
}
