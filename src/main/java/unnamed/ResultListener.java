/*
 * Single-method callback, so a lambda can serve as the link handler.
 */
package unnamed;

/**
 * Receives the target of a link tapped in a hint text (WordDisplayUtils.applyLinkHandler): the
 * href as written, for example "HINT_ONLINE", or "" for an empty link.
 */
public interface ResultListener {
    void onHint(String item);
}
