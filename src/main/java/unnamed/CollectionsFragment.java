/*
 * Fills in SearchFragmentBase for the Collections tab with the COLLECTIONS nav item, its own view
 * model and the adapter in mode 1.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import de.lorlevo.app.beans.NavItemType;

import java.net.URI;

/**
 * The Collections tab: the same searchable list, limited to the selected collection.
 */
public final class CollectionsFragment extends SearchFragmentBase {

    @Override
    public NavItemType getNavItem() {
        return NavItemType.COLLECTIONS;
    }

    @Override
    public WordListViewModel createSearchViewModel() {
        // The view model is activity-scoped, so the chosen collection and filters survive fragment
        // re-creation. They also stay apart from Browse's view model.
        return new ViewModelProvider(requireActivity()).get(CollectionsViewModel.class);
    }

    @Override
    public WordListAdapter createWordAdapter(URI activeWordId) {
        // Mode 1 selects the Collections variant of the shared WordListAdapter.
        return new WordListAdapter(requireActivity(), activeWordId, 1);
    }
}
