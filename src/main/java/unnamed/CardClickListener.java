/*
 * Routes every flash-card button through one class, with the kind chosen when the listener is
 * attached. Each branch calls into GameCardFragment: turning the card over, scoring through
 * updateScore, or reading aloud the text the card currently shows.
 */
package unnamed;

import android.view.View;

import de.lorlevo.app.beans.FormsType;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.games.GameCardFragment;

/**
 * Clicks on a flash card, chosen by kind: 0 and 3 turn the card over, 1 and 2 score the word as
 * known or not known, 4 and 5 read the main form or the basics aloud, 6 explains the ambiguity
 * icon.
 */
public final class CardClickListener implements View.OnClickListener {
    public final GameCardFragment fragment;
    public final int kind;

    public CardClickListener(GameCardFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The word is read for every kind, but only kinds 4 and 5 use it. If the card has no word,
        // those two do nothing.
        Word word = fragment.viewModel.getWord();
        switch (kind) {
            case 0:
            case 3:
                // Both turn-over kinds call the same method, so the front and back buttons behave
                // alike.
                fragment.showLoadingState();
                return;
            case 1:
                fragment.updateScore(true);
                return;
            case 2:
                fragment.updateScore(false);
                return;
            case 4:
                if (word != null) {
                    // Speaks the text currently displayed, reduced to plain text, rather than a
                    // form looked up again from the word.
                    UiUtils.speakForm(fragment.requireActivity(), word.getId(), FormsType.MAIN, WordDisplayUtils.getPlainText(fragment.mainFormText));
                }
                return;
            case 5:
                if (word != null) {
                    UiUtils.speakForm(fragment.requireActivity(), word.getId(), FormsType.BASES, WordDisplayUtils.getPlainText(fragment.basicsText));
                }
                return;
            default:
                // Every kind other than 0 to 5 lands here, not only kind 6.
                WordDisplayUtils.showInfoDialog(fragment.requireContext());
        }
    }
}
