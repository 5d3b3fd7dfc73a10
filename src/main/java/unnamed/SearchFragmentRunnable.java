/*
 * Runs later on the UI thread against the host's searchInput and brings up the soft keyboard for
 * it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted to the search field of a word list. Kind 0 (the field got focus) shows the keyboard for
 * it; kind 1 (second function of the Browse tab button: open the search input) focuses the field,
 * selects its text and shows the keyboard.
 */
public final class SearchFragmentRunnable implements Runnable {
    public final SearchFragmentBase host;
    public final int kind;

    public SearchFragmentRunnable(SearchFragmentBase host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The task may run after the fragment lost its view or context; it then does nothing,
        // which also keeps requireContext below from throwing.
        if (host.searchInput == null || host.getContext() == null)
            return;

        if (kind == 1) {
            host.searchInput.requestFocus();
            host.searchInput.selectAll();
        }

        InputMethodManager imm = (InputMethodManager) host.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may still decline.
        if (imm != null)
            imm.showSoftInput(host.searchInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
