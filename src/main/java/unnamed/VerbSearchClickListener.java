/*
 * Click handler shared by the buttons of VerbSearchFragment; the kind chosen at construction picks
 * the action, and every action works through the fragment's searchInput, searchViewModel or
 * speechInput.
 */
package unnamed;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import de.lorlevo.app.beans.SearchOverview;

import java.util.List;

/**
 * Buttons of the example-sentence tab, chosen by kind: 0 clears the search text, 1 searches it,
 * 2 offers the earlier searches, 3 starts speech input.
 */
public final class VerbSearchClickListener implements View.OnClickListener {
    public final VerbSearchFragment fragment;
    public final int kind;

    public VerbSearchClickListener(VerbSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.searchInput.setText(null);
                return;
            case 1:
                // The text is trimmed and an empty result becomes a null query, so a field of only
                // spaces searches the same as an empty one.
                String text = fragment.searchInput.getText().toString().trim();
                fragment.searchViewModel.setQuery(text.isEmpty() ? null : text);
                fragment.searchViewModel.search();
                WordDisplayUtils.hideKeyboard(fragment.requireActivity(), fragment.searchInput);
                return;
            case 2:
                List history = SearchOverviewStore.load();
                PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
                Menu menu = popupMenu.getMenu();
                // Each item's id is its index in history, and the click handler looks the chosen
                // entry up again by that index in the same list object.
                for (int i = 0; i < history.size(); i++) {
                    menu.add(0, i, i, ((SearchOverview) history.get(i)).getText());
                }
                popupMenu.setOnMenuItemClickListener(item -> {
                    // Picking an entry searches at once; unlike kind 1, the keyboard is not hidden
                    // here.
                    fragment.searchViewModel.setQuery(((SearchOverview) history.get(item.getItemId())).getText());
                    fragment.searchViewModel.search();
                    return true;
                });
                popupMenu.show();
                return;
            default:
                // Without speechInput the button does nothing.
                if (fragment.speechInput != null) {
                    fragment.speechInput.onButtonClick();
                }
        }
    }
}
