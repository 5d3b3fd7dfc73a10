/*
 * One object serves both as a swipe refresh listener and as a LiveData observer, and its kind
 * picks what onChanged does. Kinds 3, 4 and 5 all fall to the default branch, which calls
 * openNavItem. The fragment's adapter may be null, so it is checked before use, while the
 * fragment's view model is used without a check.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.beans.LiveEvent;
import de.lorlevo.app.beans.Word;

/**
 * Callbacks of a word details tab (BaseListFragment), chosen by kind: 0 pull to refresh reloads
 * the forms, texts and examples of the word; 1 UI events (changed languages or display settings
 * rebind the list); 2 a new word; 3 and 4 the collections and browse word lists and 5 the
 * navigation item, which refresh the word from the current list.
 */
public final class ObserverCallback implements Observer, SwipeRefreshLayout.OnRefreshListener {
    public final BaseListFragment fragment;
    public final int kind;

    public ObserverCallback(BaseListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        WordInfoViewModel viewModel = fragment.lookupViewModel;
        if (viewModel.hasWord()) {
            // The three results are set to null before the reloads start, so observers see the old
            // data dropped rather than kept until new data arrives.
            viewModel.formsData.setValue(null);
            viewModel.textsData.setValue(null);
            viewModel.examplesData.setValue(null);
            viewModel.loadForms();
            viewModel.loadTexts();
            viewModel.loadExamples();
        }
        // The refresh spinner stops right away, also when no word is loaded.
        fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onChanged(Object value) {
        ResultsAdapter adapter = fragment.getAdapter();
        switch (kind) {
            case 1: {
                // A null value counts as no event; otherwise the event is consumed under the
                // fragment's class.
                Object event = value == null ? null : ((LiveEvent) value).consume(fragment.getClass());
                if (adapter != null && (event == AppViewModel.UiEvent.LANGUAGES_CHANGED || event == AppViewModel.UiEvent.LAYOUT_CHANGED)) {
                    adapter.refresh();
                }
                return;
            }
            case 2:
                if (adapter != null) {
                    // The word is given to the adapter before refresh, so the rows are rebuilt for
                    // that word; the hint is updated even when there is no adapter.
                    adapter.word = (Word) value;
                    adapter.refresh();
                }
                fragment.updateHint();
                return;
            default:
                fragment.openNavItem();
        }
    }
}
