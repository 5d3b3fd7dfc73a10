/*
 * One class serves as two different listeners, fixed by mode when it is built: onScrolled acts
 * only for mode 1, and onScrollStateChanged only for mode 0. Paging relies on the fragment's
 * restored flag, which is shared with the code that publishes pages, so that only one load runs at
 * a time.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a word list (SearchFragmentBase). Mode 0 hides the keyboard when a drag
 * starts, mode 1 loads the next page when the list is scrolled close to its end.
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final int mode;
    public final SearchFragmentBase fragment;

    public ListScrollListener(int mode, SearchFragmentBase fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mode != 1)
            return;

        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        SearchFragmentBase owner = this.fragment;
        // restored is true once the last page arrived; it is set to false here, so further scroll
        // events start no second load until the next page has been published.
        if (owner.restored == null || owner.restored) {
            // A null restored, before any page has arrived, also allows a load. Example: with 30
            // words loaded and row 20 the last visible, 30 <= 20 + 10 holds and 15 more are
            // requested; at row 19 the condition does not hold yet.
            if (owner.searchViewModel.getCount() <= lastVisible + 10 && owner.searchViewModel.hasMoreWords()) {
                owner.restored = false;
                owner.searchViewModel.loadMore(15, new Object());
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Acting only when a drag starts, not on every scroll event, hides the keyboard once per
        // gesture.
        if (mode == 0 && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            View view = fragment.getView();
            // getView is null when the fragment has no view, and then there is no root view to
            // take the keyboard from.
            if (view != null)
                WordDisplayUtils.hideKeyboard(WordDisplayUtils.appContext, view.getRootView());
        }
    }
}
