/*
 * Holds one menu entry as two final strings set at construction; it has no behavior of its own.
 */
package unnamed;

/**
 * A language offered in a language menu: its code (e.g. "de") and its label.
 */
public final class LanguageOption {
    public final String code;
    public final String label;

    public LanguageOption(String code, String label) {
        this.code = code;
        this.label = label;
    }
}
