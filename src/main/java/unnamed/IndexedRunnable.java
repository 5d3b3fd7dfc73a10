/*
 * Shows the soft keyboard for a DetailsFragment's text input when run, so it is posted once that
 * input has taken the focus. run casts target to DetailsFragment whatever the kind is, and returns
 * without doing anything if the input is missing or the fragment has no context.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Posted when the text input of a tab (a DetailsFragment) gets the focus: shows the keyboard for
 * it. The kind names the posting screen.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        DetailsFragment fragment = (DetailsFragment) target;
        EditText input = fragment.getInputField();
        // The context check must come first because requireContext on the next lines throws for a
        // fragment that is not attached.
        if (input == null || fragment.getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline to
            // show it.
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
