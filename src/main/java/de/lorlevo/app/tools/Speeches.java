/*
 * Speech input mode: each constant pairs a listening length with whether recognized text is
 * submitted at once.
 */
package de.lorlevo.app.tools;

/**
 * Speech input settings.
 */
public final class Speeches {

    /**
     * How long the recognizer listens (SHORT: one phrase, LONG: with long pauses) and whether the
     * screen submits a recognized text at once (SUBMIT) or leaves it in the input (MANUAL).
     */
    public enum SpeechMode {
        SHORT_SUBMIT, LONG_SUBMIT, LONG_MANUAL;

        public boolean isLong() {
            // Both LONG modes count as long, and only SHORT_SUBMIT does not.
            return this != SHORT_SUBMIT;
        }
    }
}
