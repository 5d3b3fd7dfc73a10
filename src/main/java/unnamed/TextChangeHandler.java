/*
 * Keeps the clear and search buttons of a list's search field in step with its text by passing
 * each edited text to the host's updateButtonStates. Only afterTextChanged acts, and only while
 * the host's isResumed flag is false.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the search field of a word list: the clear and search buttons follow the text.
 */
public final class TextChangeHandler implements TextWatcher {
    public final int kind;
    public final SearchFragmentBase host;

    public TextChangeHandler(int kind, SearchFragmentBase host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text set by the view model (isResumed) is left out; the buttons follow it when the list
        // has loaded.
        if (!host.isResumed)
            host.updateButtonStates(s);
    }
}
