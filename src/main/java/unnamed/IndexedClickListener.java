package unnamed;

import android.view.View;

/**
 * Click on one of the translation icons of a word row (WordViewHolder; 0, 1 second translation,
 * 2, 3 first translation, each featured and plain): shows the information dialog about the
 * translations.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public IndexedClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        WordDisplayUtils.showInfoDialog(view.getContext());
    }
}
