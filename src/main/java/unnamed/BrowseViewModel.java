/*
 * Differs from CollectionsViewModel only in the nav item it reports; all list behaviour lives in
 * WordListViewModel.
 */
package unnamed;

import android.app.Application;

import de.lorlevo.app.beans.NavItemType;

/**
 * The word list of the Browse tab; its filters are stored under the word_list_browse_* keys.
 * Shared through the activity's ViewModelProvider.
 */
public final class BrowseViewModel extends WordListViewModel {

    public BrowseViewModel(Application application) {
        super(application);
    }

    @Override
    public NavItemType getNavItemType() {
        return NavItemType.BROWSE;
    }
}
