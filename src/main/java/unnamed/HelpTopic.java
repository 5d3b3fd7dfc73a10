/*
 * Immutable holder of one help page's four strings, set once in the constructor; HelpPagerAdapter
 * binds title, text and tip.
 */
package unnamed;

/**
 * One help page: title, text and tip shown on the page, and the details URL handed to the help chat.
 */
public final class HelpTopic {
    public final String title;
    public final String text;
    public final String tip;
    public final String detailsUrl;

    public HelpTopic(String title, String text, String tip, String detailsUrl) {
        this.title = title;
        this.text = text;
        this.tip = tip;
        this.detailsUrl = detailsUrl;
    }
}
