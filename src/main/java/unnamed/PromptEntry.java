/*
 * Immutable value holder: both fields are final and set only by the constructor, with no null
 * checks.
 */
package unnamed;

/**
 * One question of a word exercise: the prompt ("..." marks the gap) and the answer that fills it,
 * both in the app's sentence markup.
 */
public final class PromptEntry {
    public final String prompt;
    public final String answerHtml;

    public PromptEntry(String prompt, String answerHtml) {
        this.prompt = prompt;
        this.answerHtml = answerHtml;
    }
}
