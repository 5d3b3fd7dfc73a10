/*
 * Immutable holder of one import candidate; the tags set is kept as given, not copied.
 */
package unnamed;

import de.lorlevo.app.beans.WordType;

import java.util.Set;

/**
 * One candidate of an imported line (WordExporter.parseImportLines): the word as written, a type
 * to try, and the tags given with it.
 */
public final class WordEntry {
    public final String base;
    public final WordType type;
    public final Set tags;

    public WordEntry(String base, WordType type, Set tags) {
        this.base = base;
        this.type = type;
        this.tags = tags;
    }
}
