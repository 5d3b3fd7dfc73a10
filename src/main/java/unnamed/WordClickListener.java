/*
 * Shows the item menu for the clicked view when the holder has both a controller and a word;
 * otherwise the click does nothing. Every mode branch makes the same check and call. Controller
 * and word are read at click time, so a holder rebound to another word shows the menu for the
 * current one.
 */
package unnamed;

import android.view.View;

import de.lorlevo.app.beans.Word;

public final class WordClickListener implements View.OnClickListener {
    public final WordViewHolder host;
    public final int mode;

    public WordClickListener(WordViewHolder holder, int mode) {
        this.mode = mode;
        this.host = holder;
    }

    @Override
    public final void onClick(View view) {
        int var = this.mode;
        WordViewHolder holder = this.host;
        switch (var) {
            case 0:
                ItemEventHandler controller = holder.controller;
                if (controller != null) {
                    Word word = holder.word;
                    if (word != null) {
                        controller.showItemMenu(view, word, false);
                        return;
                    }
                }
            return;
            case 1:
                controller = holder.controller;
                if (controller != null) {
                    Word word = holder.word;
                    if (word != null) {
                        controller.showItemMenu(view, word, false);
                        return;
                    }
                }
            return;
            default:
                controller = holder.controller;
                if (controller != null) {
                    Word word = holder.word;
                    if (word != null) {
                        controller.showItemMenu(view, word, false);
                        return;
                    }
                }
        }
    }
}
