/*
 * An immutable holder for one answer option's markup text.
 */
package unnamed;

/**
 * One option a word exercise offers as an answer, in the app's sentence markup.
 */
public final class AnswerOption {
    public final String html;

    public AnswerOption(String html) {
        this.html = html;
    }
}
