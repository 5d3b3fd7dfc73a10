/*
 * Click handler that opens the suggestion list of the given MultiAutoCompleteTextView, whatever
 * view was clicked.
 */
package unnamed;

import android.view.View;
import android.widget.MultiAutoCompleteTextView;

/**
 * "Show tags" button of the notes editor (WordDisplayUtils.showCollectionsDialog, kind 11): opens
 * the list of stored tags below the input. The dialog stays open.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final MultiAutoCompleteTextView input;

    public ViewClickListener(int kind, MultiAutoCompleteTextView input) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        // showDropDown opens the list directly, without waiting for the user to type.
        input.showDropDown();
    }
}
