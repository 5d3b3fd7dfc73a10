/*
 * A callback with a single method, so a lambda can implement it.
 */
package unnamed;

/**
 * Told which language was picked in a language menu.
 */
public interface LanguageSelectionListener {
    void onLanguageSelected(LanguageOption option);
}
