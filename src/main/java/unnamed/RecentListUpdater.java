/*
 * Carries one word id and its new access time and, when run, hands them to each given fragment's
 * updateAccessTime.
 */
package unnamed;

import java.net.URI;

/**
 * Posted to the UI thread by WordStore.markWordRecent: patches the access time of the word in
 * the Collections and Browse lists. An absent fragment (null) is skipped.
 */
public final class RecentListUpdater implements Runnable {
    public final int kind;
    public final CollectionsFragment collections;
    public final URI id;
    public final Long accessTime;
    public final BrowseFragment browse;

    public RecentListUpdater(CollectionsFragment collections, URI id, Long accessTime, BrowseFragment browse, int kind) {
        this.kind = kind;
        this.collections = collections;
        this.id = id;
        this.accessTime = accessTime;
        this.browse = browse;
    }

    @Override
    public void run() {
        // A fragment whose wordAdapter is still null has no list to patch, so it is skipped like
        // an absent fragment.
        if (collections != null && collections.wordAdapter != null)
            collections.updateAccessTime(id, accessTime);

        if (browse != null && browse.wordAdapter != null)
            browse.updateAccessTime(id, accessTime);
    }
}
