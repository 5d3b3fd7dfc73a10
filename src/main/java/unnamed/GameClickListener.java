/*
 * One listener class serves the game card's buttons by kind, each reading through the fragment's
 * view model. The current word is read before the switch, but only the speaking kinds use it, and
 * they do nothing while it is null. Pausing writes to the shared preferences and then to the
 * finished LiveData, so the saved state and the screen agree.
 */
package unnamed;

import android.view.View;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.FormsType;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.games.GameCardFragment;

/**
 * Clicks on the games screen, chosen by kind: 0 the basics' ambiguity icon (information dialog),
 * 1 the next-word button, 2 the second button (pauses or resumes the game), 3 the word's content
 * (turns a flash card over), 4 the pronunciation icon and 5 the basics icon (read aloud).
 */
public final class GameClickListener implements View.OnClickListener {
    public final WordInfoFragment fragment;
    public final int kind;

    public GameClickListener(WordInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Word word = fragment.viewModel.getWord();
        switch (kind) {
            case 0:
                WordDisplayUtils.showInfoDialog(fragment.requireContext());
                return;
            case 1:
                fragment.viewModel.processNext();
                return;
            case 2:
                // The paused flag is the opposite of the current finished state. For example,
                // finished false gives paused true, so the game pauses; finished true gives false,
                // and it resumes. apply writes the preference asynchronously.
                boolean paused = !fragment.viewModel.isFinished();
                WordScoreHelper.prefs.edit().putBoolean("de.lorlevo.app.games.next_paused", paused).apply();
                fragment.viewModel.finished.setValue(paused);
                return;
            case 3:
                Object exercise = fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container_view);
                // Acts only when the child in fragment_container_view is a GameCardFragment whose
                // answerLayout is set; any other child, or a null answerLayout, ignores the click.
                if (exercise instanceof GameCardFragment && ((GameCardFragment) exercise).answerLayout != null) {
                    ((GameCardFragment) exercise).showLoadingState();
                }
                return;
            case 4:
                if (word != null) {
                    // Speaks the word's MAIN form, using the plain text of pronounceText.
                    UiUtils.speakForm(fragment.requireActivity(), word.getId(), FormsType.MAIN, WordDisplayUtils.getPlainText(fragment.pronounceText));
                }
                return;
            // Kind 5 and any other unlisted kind speak the BASES form with the plain text of
            // noteText.
            default:
                if (word != null) {
                    UiUtils.speakForm(fragment.requireActivity(), word.getId(), FormsType.BASES, WordDisplayUtils.getPlainText(fragment.noteText));
                }
        }
    }
}
