/*
 * Leaves text selection in a SelectionTextView to the system's standard behaviour: the mode is
 * allowed, its menu is left untouched and every action keeps its default handling.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import de.lorlevo.app.views.SelectionTextView;

/**
 * Selection action mode of a SelectionTextView: keeps the system's text actions (copy, share, ...).
 */
public final class SelectionActionCallback implements ActionMode.Callback {
    public final SelectionTextView view;

    public SelectionActionCallback(SelectionTextView view) {
        this.view = view;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false here would cancel the selection mode.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // False means the item is not handled here, so the view performs the item's default
        // action.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
