/*
 * Binds the examples tab to the shared lookup view model: loaded examples go to the adapter, and
 * both the data and the loading flag refresh the hint, which consults isLoadedWithoutResults.
 * getAdapter creates the ExampleAdapter lazily once an activity is attached, and the observers
 * follow the view lifecycle.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.lorlevo.app.beans.Examples;

/**
 * Details tab with the example sentences of the selected word.
 */
public class ExamplesFragment extends BaseListFragment {
    public ExampleAdapter adapter;

    /**
     * True when the examples have been loaded and there are none.
     */
    @Override
    public boolean isLoadedWithoutResults() {
        if (lookupViewModel == null) {
            return false;
        }
        Examples examples = (Examples) lookupViewModel.examplesData.getValue();
        // Requires examplesLoading to be exactly TRUE, with null counting as false, and the
        // examples to be missing or to hold no sentences.
        return Boolean.TRUE.equals(lookupViewModel.examplesLoading.getValue()) && (examples == null || !examples.isSentences());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Loaded data goes into the adapter; the loading flag decides the hint.
        lookupViewModel.examplesData.observe(getViewLifecycleOwner(), value -> {
            // The ActionRunnable of kind 0 is run at once rather than posted, so the adapter holds
            // the new examples before updateHint runs.
            new ActionRunnable(adapter, 0, value).run();
            updateHint();
        });
        lookupViewModel.examplesLoading.observe(getViewLifecycleOwner(), loading -> updateHint());
        return view;
    }

    @Override
    public ResultsAdapter getAdapter() {
        if (adapter == null && getActivity() != null) {
            // Without an attached activity this returns null, or the adapter made earlier.
            adapter = new ExampleAdapter(requireActivity(), this);
        }
        return adapter;
    }
}
