/*
 * Binds the definitions tab to the shared lookup view model: the texts LiveData feeds the adapter,
 * and both the texts and the loading flag refresh the hint. getAdapter creates the TextsAdapter
 * only once an activity is attached. The observers are registered after the base view is built and
 * are tied to the view lifecycle.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.lorlevo.app.beans.Texts;

/**
 * Details tab with the definitions and other texts of the selected word: the word row, the loaded
 * texts (TextsAdapter), and the hint when no texts were found.
 */
public class DefinitionsFragment extends BaseListFragment {
    public TextsAdapter adapter;

    /**
     * True when the texts have been loaded and there are none.
     */
    @Override
    public boolean isLoadedWithoutResults() {
        // Before the view model is set, the tab reports no empty state.
        if (lookupViewModel == null) {
            return false;
        }
        Texts texts = (Texts) lookupViewModel.textsData.getValue();
        // Requires textsLoading to be exactly TRUE, with null counting as false, and the texts to
        // be missing or to have no entries.
        return Boolean.TRUE.equals(lookupViewModel.textsLoading.getValue()) && (texts == null || !texts.isTexts());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view lifecycle owner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        lookupViewModel.textsData.observe(getViewLifecycleOwner(), texts -> {
            adapter.setTexts((Texts) texts);
            updateHint();
        });
        lookupViewModel.textsLoading.observe(getViewLifecycleOwner(), loading -> updateHint());
        return view;
    }

    @Override
    public ResultsAdapter getAdapter() {
        // Without an attached activity this returns null or the adapter made earlier;
        // requireActivity is only reached after getActivity proved non-null.
        if (adapter == null && getActivity() != null) {
            adapter = new TextsAdapter(requireActivity(), this);
        }
        return adapter;
    }
}
