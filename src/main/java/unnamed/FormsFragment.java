/*
 * Binds the forms tab to the shared lookup view model: loaded forms go to the FormsGroupAdapter,
 * and both the data and the loading flag refresh the hint through isLoadedWithoutResults. The
 * adapter is created lazily by getAdapter once an activity is attached, and the observers follow
 * the view lifecycle.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.lorlevo.app.beans.Forms;

/**
 * Details tab with the conjugation or declension tables of the selected word.
 */
public class FormsFragment extends BaseListFragment {
    public FormsGroupAdapter adapter;

    /**
     * True when the forms have been loaded and there are none.
     */
    @Override
    public boolean isLoadedWithoutResults() {
        if (lookupViewModel == null) {
            return false;
        }
        Forms forms = (Forms) lookupViewModel.formsData.getValue();
        // Requires formsLoading to be exactly TRUE, with null counting as false, and the forms to
        // be missing or to contain no tables.
        return Boolean.TRUE.equals(lookupViewModel.formsLoading.getValue()) && (forms == null || !forms.isForms());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Loaded data goes into the adapter; the loading flag decides the hint.
        lookupViewModel.formsData.observe(getViewLifecycleOwner(), value -> {
            // The ActionRunnable of kind 1 runs synchronously, so the adapter holds the new forms
            // before updateHint runs.
            new ActionRunnable(adapter, 1, value).run();
            updateHint();
        });
        lookupViewModel.formsLoading.observe(getViewLifecycleOwner(), loading -> updateHint());
        return view;
    }

    @Override
    public ResultsAdapter getAdapter() {
        if (adapter == null && getActivity() != null) {
            // Without an attached activity this returns null, or the adapter made earlier.
            adapter = new FormsGroupAdapter(requireActivity(), this);
        }
        return adapter;
    }
}
