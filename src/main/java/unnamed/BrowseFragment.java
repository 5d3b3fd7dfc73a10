/*
 * Fills in SearchFragmentBase for the Browse tab with the BROWSE nav item, the Browse view model
 * and the adapter in mode 0.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import de.lorlevo.app.beans.NavItemType;

import java.net.URI;

/**
 * The Browse tab: the searchable list of all words.
 */
public final class BrowseFragment extends SearchFragmentBase {

    @Override
    public NavItemType getNavItem() {
        return NavItemType.BROWSE;
    }

    @Override
    public WordListViewModel createSearchViewModel() {
        // The view model is scoped to the activity, so it and its filters survive re-creation of
        // this fragment.
        return new ViewModelProvider(requireActivity()).get(BrowseViewModel.class);
    }

    @Override
    public WordListAdapter createWordAdapter(URI activeWordId) {
        return new WordListAdapter(requireActivity(), activeWordId, 0);
    }
}
