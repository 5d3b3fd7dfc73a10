/*
 * A process-wide singleton holding two mutable lists, entries and listeners, with no locking of
 * its own.
 */
package unnamed;

import java.util.ArrayList;

public final class SharedLists {

    public static final SharedLists INSTANCE = new SharedLists();

    public final ArrayList entries;
    public final ArrayList listeners;

    public SharedLists() {
        this.entries = new ArrayList();
        this.listeners = new ArrayList();
    }
}
