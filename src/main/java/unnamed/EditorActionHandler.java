/*
 * Handles the editor action of a text field for one of four screens, with actionId choosing how
 * target is cast and what runs. Case 0 applies the trimmed text as the search filter, resets the
 * search, stores a SearchOverview with the current time, query and search language, asks for a
 * menu update and hides the keyboard. Case 2 starts a verb search with the text, case 1 sends a
 * chat message, and any other id submits the translator. Each case returns true only when it
 * acted, leaving every other action to the default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.beans.SearchOverview;
import de.lorlevo.app.chats.ChatFragment;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final int actionId;
    public final DetailsFragment target;

    public EditorActionHandler(DetailsFragment target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionCode, KeyEvent event) {
        switch (actionId) {
            case 0:
                final SearchFragmentBase searchFragment = (SearchFragmentBase) target;
                boolean handled = false;
                // Enter counts only on its key-down event, so one press triggers the search once.
                // event is null when the action comes from the IME rather than a key, hence the
                // null check.
                if (actionCode == EditorInfo.IME_ACTION_SEARCH || actionCode == EditorInfo.IME_ACTION_DONE ||
                        event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    handled = true;

                    // Blank input becomes null, so for example a field holding only spaces passes
                    // null rather than an empty query.
                    final String search = !v.getText().toString().trim().isEmpty() ? v.getText().toString().trim() : null;
                    searchFragment.searchViewModel.setQueryFilter(search);
                    searchFragment.searchViewModel.reset();
                    WordStore.saveSearchOverview(new SearchOverview(System.currentTimeMillis(), search, AppPreferences.getSearchLanguage()));
                    searchFragment.appViewModel.postUiEvent(AppViewModel.UiEvent.MENU_UPDATE);
                    WordDisplayUtils.hideKeyboard(searchFragment.requireActivity(), searchFragment.searchInput);
                }
                return handled;
            case 1:
                final ChatFragment chatFragment = (ChatFragment) target;
                boolean handled1 = false;
                // The chat field reacts only to GO and DONE, not to a hardware Enter key.
                if (actionCode == EditorInfo.IME_ACTION_GO || actionCode == EditorInfo.IME_ACTION_DONE) {
                    handled1 = true;
                    chatFragment.sendMessage();
                }
                return handled1;
            case 2:
                final VerbSearchFragment conjugationFragment = (VerbSearchFragment) target;
                boolean handled2 = false;
                if (actionCode == EditorInfo.IME_ACTION_SEARCH || actionCode == EditorInfo.IME_ACTION_DONE ||
                        event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    handled2 = true;

                    final String search = !v.getText().toString().trim().isEmpty() ? v.getText().toString().trim() : null;
                    conjugationFragment.searchViewModel.setQuery(search);
                    conjugationFragment.searchViewModel.search();
                    WordDisplayUtils.hideKeyboard(conjugationFragment.requireActivity(), conjugationFragment.searchInput);
                }
                return handled2;
            default:
                // Any actionId other than 0, 1 or 2 lands here and casts target to
                // TranslatorFragment.
                final TranslatorFragment translatorFragment = (TranslatorFragment) target;
                boolean handled3 = false;
                if (actionCode == EditorInfo.IME_ACTION_GO || actionCode == EditorInfo.IME_ACTION_DONE ||
                        event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    handled3 = true;
                    translatorFragment.submitSearch();
                }
                return handled3;
        }
    }
}
