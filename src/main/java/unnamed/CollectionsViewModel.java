/*
 * Differs from BrowseViewModel only in the COLLECTIONS nav item; the list logic is in
 * WordListViewModel.
 */
package unnamed;

import android.app.Application;

import de.lorlevo.app.beans.NavItemType;

/**
 * The word list of the Collections tab; its filters are stored under the word_list_favorites_*
 * keys and its collection under word_list_collections_collection.
 */
public final class CollectionsViewModel extends WordListViewModel {

    public CollectionsViewModel(Application application) {
        super(application);
    }

    @Override
    public NavItemType getNavItemType() {
        return NavItemType.COLLECTIONS;
    }
}
