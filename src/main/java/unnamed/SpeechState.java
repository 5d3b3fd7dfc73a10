/*
 * Drives the speech button: UNAVAILABLE hides it, PERMISSION_BLOCKED disables it, LISTENING
 * selects it.
 */
package unnamed;

/**
 * State of a speech input button: no recognizer on the device, microphone permission refused,
 * ready, or listening.
 */
public enum SpeechState {
    UNAVAILABLE, PERMISSION_BLOCKED, IDLE, LISTENING
}
