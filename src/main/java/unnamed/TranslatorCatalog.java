package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The translation engines known to the app, in the order the translator sheet lists them.
 */
public final class TranslatorCatalog {
    public final List<TranslatorConfig> translators = new ArrayList<>();
}
