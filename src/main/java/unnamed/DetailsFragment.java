/*
 * Abstract screen base for focus bookkeeping: a static field shared by all screens, a per-instance
 * field, and a helper that checks whether the focused view is an EditText.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

/**
 * Base of the tab screens that have a text input. When the word details open over such a screen,
 * MainEventHandler records here whether its input had the focus.
 */
public abstract class DetailsFragment extends Fragment {

    /**
     * The focus state captured last, of whichever screen.
     */
    public static boolean lastFocusState;

    /**
     * The focus state captured for this screen.
     */
    public boolean focusState;

    /**
     * The screen's text input.
     */
    public abstract EditText getInputField();

    /**
     * True when a text input inside rootView has the focus.
     */
    public static boolean captureFocus(View rootView) {
        // findFocus searches rootView and its descendants and returns null when nothing is
        // focused; null instanceof EditText is false.
        return rootView.findFocus() instanceof EditText;
    }
}
