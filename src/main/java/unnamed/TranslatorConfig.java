/*
 * Pairs an engine's display name with the set of language codes it accepts; supports answers by
 * plain membership in that set.
 */
package unnamed;

import java.util.Set;

/**
 * One translation engine the translator tab can use: its name and the languages it translates
 * between German and.
 */
public final class TranslatorConfig {
    public final String name;
    public final Set<String> languages;

    public TranslatorConfig(String name, Set<String> languages) {
        this.name = name;
        this.languages = languages;
    }

    public boolean supports(String language) {
        return languages.contains(language);
    }
}
