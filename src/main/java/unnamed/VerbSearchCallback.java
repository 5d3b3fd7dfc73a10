/*
 * One class serves every callback type of VerbSearchFragment, and onChanged switches on kind to
 * decide how to read the observed value. All cases act on the fragment's public fields:
 * searchViewModel holds the query and runs searches, searchInput and resultAdapter show the query
 * and results, and swipeRefresh shows loading.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.beans.LiveEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Callbacks of the example-sentence tab, chosen by kind: 0 microphone permission answer, 1 app UI
 * events, 2 search text, 3 pull to refresh, 4 and 5 replacement banners of the list, 7 recognized
 * speech (searched at once), 8 sentences, 9 loading finished.
 */
public final class VerbSearchCallback implements ActivityResultCallback<Boolean>, Observer,
        SwipeRefreshLayout.OnRefreshListener, SpeechResultListener, AdSlot {
    public final VerbSearchFragment fragment;
    public final int kind;

    public VerbSearchCallback(VerbSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Without speechInput the permission answer is dropped.
        if (fragment.speechInput != null) {
            fragment.speechInput.handleResult(granted);
        }
    }

    @Override
    public void onSpeechResult(String text) {
        // The recognized text becomes the query and is searched at once, without the user
        // confirming it in the input field.
        fragment.searchViewModel.setQuery(text);
        fragment.searchViewModel.search();
        WordDisplayUtils.hideKeyboard(fragment.requireActivity(), fragment.searchInput);
    }

    @Override
    public void onRefresh() {
        fragment.searchViewModel.refresh();
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 1:
                // The event is taken for VerbSearchFragment; anything other than LANGUAGES_CHANGED
                // is ignored.
                Object event = ((LiveEvent) value).consume(VerbSearchFragment.class);
                if (event == AppViewModel.UiEvent.LANGUAGES_CHANGED) {
                    // A hidden tab reloads when it is shown again.
                    if (fragment.isHidden()) {
                        fragment.searchViewModel.refreshPending = true;
                    } else {
                        fragment.searchViewModel.refresh();
                    }
                }
                return;
            case 2:
                String text = (String) value;
                // Null is compared as empty text, so the field is rewritten, and its cursor moved,
                // only when it shows something different.
                if (!Objects.equals(fragment.searchInput.getText().toString(), text == null ? "" : text)) {
                    fragment.searchInput.setText(text);
                }
                return;
            case 8:
                List sentences = (List) value;
                // The adapter gets its own copy, so later changes to the observed list do not
                // alter the shown rows; null shows no rows. The current query is stored with them.
                fragment.resultAdapter.sentences = sentences == null ? new ArrayList() : new ArrayList(sentences);
                fragment.resultAdapter.query = fragment.searchViewModel.getQuery();
                fragment.resultAdapter.notifyDataSetChanged();
                // More sentences may be loaded again once this page is shown.
                fragment.hasSpeechPermission = true;
                return;
            default:
                // Only Boolean.TRUE counts as loaded; false or null keep the refresh indicator on
                // and the adapter inactive.
                boolean loaded = Boolean.TRUE.equals(value);
                fragment.swipeRefresh.setRefreshing(!loaded);
                fragment.resultAdapter.active = loaded;
                fragment.resultAdapter.notifyDataSetChanged();
        }
    }
}
