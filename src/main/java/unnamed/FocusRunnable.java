/*
 * Runnable that carries one of two deferred jobs, chosen by kind, which the constructor used sets.
 * Kind 0 gives or removes input focus on a DetailsFragment's EditText and shows or hides the soft
 * keyboard. Kind 1 writes a non-fatal crash event through the CrashReportCore's session
 * controller. The three Object fields are cast back to the types that the matching constructor
 * stored.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FocusRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DetailsFragment detailsFragment = (DetailsFragment)first;
                EditText editText = (EditText)second;
                View view = (View)third;
                // Fragments that are not added are skipped, because requireContext and
                // requireActivity below throw when the fragment has no host.
                if (!detailsFragment.isAdded()) {
                    return;
                }
                final boolean alwaysShow = DetailsFragment.alwaysShowKeyboard;
                boolean b = true;
                // Focus is wanted when alwaysShowKeyboard is set, or when flag and the fragment's
                // keyboardRequested are both true; otherwise b is false.
                if (!alwaysShow && (!flag || !detailsFragment.keyboardRequested)) {
                    b = false;
                }
                final InputMethodManager inputMethodManager = (InputMethodManager) detailsFragment.requireContext().getSystemService("input_method");
                if (b) {
                    final View currentFocus = detailsFragment.requireActivity().getCurrentFocus();
                    // Another view's focus is cleared first so that the EditText can take it.
                    if (currentFocus != null && currentFocus != editText) {
                        currentFocus.clearFocus();
                    }
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    editText.requestFocusFromTouch();
                    if (inputMethodManager != null) {
                        inputMethodManager.restartInput((View) editText);
                        // The keyboard is shown only when isViewVisible reports view as not
                        // visible; flag 1 is SHOW_IMPLICIT.
                        if (!DetailsFragment.isViewVisible(view)) {
                            inputMethodManager.showSoftInput((View) editText, 1);
                        }
                    }
                } else {
                    final View currentFocus2 = detailsFragment.requireActivity().getCurrentFocus();
                    if (currentFocus2 == editText) {
                        currentFocus2.clearFocus();
                    }
                    editText.clearFocus();
                    // The keyboard is hidden through view's window token, and only when
                    // isViewVisible reports view as visible.
                    if (inputMethodManager != null && DetailsFragment.isViewVisible(view)) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                return;
            }
            default: {
                final CrashReportCore first = (CrashReportCore) this.first;
                final CrashEvent second = (CrashEvent) this.second;
                final EventContext third = (EventContext) this.third;
                // Level 3 is DEBUG, so the message is logged only when that tag allows it.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", (Throwable)null);
                }
                first.sessionController.writeNonFatal(second, third.data, this.flag);
            }
        }
    }

    public FocusRunnable(final CrashReportCore first, final CrashEvent second, final EventContext third, final boolean b) {
        kind = 1;
        this.first = (Object)first;
        this.second = (Object)second;
        this.third = (Object)third;
        this.flag = b;
    }

    public FocusRunnable(final DetailsFragment detailsFragment, final boolean b, final EditText editText, final View view) {
        kind = 0;
        this.first = detailsFragment;
        this.flag = b;
        this.second = editText;
        this.third = view;
    }
}
