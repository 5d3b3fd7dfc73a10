/*
 * Declares one method. The returned list is untyped, so its elements need a cast to LanguageOption
 * wherever they are read.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Supplies the languages a language menu offers, as LanguageOption entries.
 */
public interface LanguageOptionsSource {
    ArrayList buildLanguageOptions();
}
