/*
 * Tears down every cached entry in insertion order. Each entry is flagged cleared, its tag values
 * and closeables are closed while holding that collection's lock, and its onCleared hook runs; the
 * map is emptied last.
 */
package unnamed;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ClosableCache {
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void closeAll() {
        for (final Object obj : this.entries.values()) {
            final ClearableEntry entry = ((ClearableEntry) obj);
            entry.cleared = true;

            final HashMap map = entry.tags;
            if (map != null) {
                synchronized (map) {
                    for (final Object i : entry.tags.values()) {
                        ClearableEntry.closeResource(i);
                    }
                }
            }

            final LinkedHashSet set = entry.closeables;
            if (set != null) {
                synchronized (set) {
                    final Iterator iterator = entry.closeables.iterator();
                    while (iterator.hasNext()) {
                        ClearableEntry.closeResource((Closeable) iterator.next());
                    }
                }
            }

            entry.onCleared();
        }
        // Clearing only after the loop avoids modifying the map while its values view is being
        // iterated.
        this.entries.clear();
    }
}
