/*
 * Base for exercise screens that share one GamesViewModel scoped to the hosting activity. onCreate
 * fetches it, onViewCreated hands its current word and forms to the subclass's showWord, and
 * updateScore records an answer against that word. Subclasses supply the spinner adapter and
 * selected item that setupSpinner wires up, and can override the title, subtitle, hint and
 * availability defaults. Clicks and refreshes go on to a separate ActionListener when one is set.
 */
package unnamed;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.games.BasicCardFragment;

public abstract class ExerciseFragment extends Fragment implements ActionListener {

    /**
     * Target for forwarded clicks and refreshes; while it is null those events are dropped.
     */
    public ActionListener listener;
    public GamesViewModel viewModel;

    /**
     * Does nothing when the view model holds no word. Otherwise the word's score comes from
     * WordScoreHelper.adjustWordScore and is pushed to the messages LiveData with setValue, so
     * this must run on the main thread; the access time is then stored.
     */
    public void updateScore(boolean correct) {
        Word word = this.viewModel.getWord();
        if (word != null) {
            word.setScore(WordScoreHelper.adjustWordScore(word.getId(), correct));
            GamesViewModel gamesViewModel = this.viewModel;
            MutableLiveData currentWordForms = gamesViewModel.currentWordForms;
            // Keep the shown word in sync with the updated score
            if (currentWordForms.getValue() != null && ((Pair) currentWordForms.getValue()).first != null && ((Pair) currentWordForms.getValue()).first == word) {
                ((Word) ((Pair) currentWordForms.getValue()).first).setScore(word.getScore());
            }
            gamesViewModel.messages.setValue(word.getScore());
            WordStore.saveRecentAccessTime(word.getId(), System.currentTimeMillis());
            // The overall score in preferences moves by one per answer with no lower bound. 5
            // becomes 6 after a correct answer and 4 after a wrong one, and it can go below zero.
            int score = WordScoreHelper.prefs.getInt("de.lorlevo.app.games.score", 0);
            if (!correct) {
                score--;
            } else {
                score++;
            }
            WordScoreHelper.prefs.edit().putInt("de.lorlevo.app.games.score", score).apply();
            GamesViewModel gamesViewModel2 = this.viewModel;
            // attemptData gets a pair of the attempts count and the new score only when the two
            // differ. postValue delivers it later on the main thread.
            if (gamesViewModel2.getAttempts() != score) {
                gamesViewModel2.attemptData.postValue(new Pair(gamesViewModel2.getAttempts(), score));
            }
        }
    }

    public String getTitle() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * Each flag below calls AppPreferences.containsWordInfo with its own key every time it is
     * asked.
     */
    public boolean isBasicsEnabled() {
        return AppPreferences.containsWordInfo("basics");
    }

    public boolean isBasicsFullEnabled() {
        return AppPreferences.containsWordInfo("basics_full");
    }

    public boolean isDefinitionsEnabled() {
        return AppPreferences.containsWordInfo("definitions");
    }

    public boolean isExampleEnabled() {
        return AppPreferences.containsWordInfo("example");
    }

    public boolean isExampleFeaturedEnabled() {
        return AppPreferences.containsWordInfo("example_featured");
    }

    public boolean isExampleFullEnabled() {
        return AppPreferences.containsWordInfo("example_full");
    }

    public boolean isExampleTranslationEnabled() {
        return AppPreferences.containsWordInfo("example_translation");
    }

    public boolean isExampleTranslationFeaturedEnabled() {
        return AppPreferences.containsWordInfo("example_translation_featured");
    }

    public boolean isExampleTranslationFullEnabled() {
        return AppPreferences.containsWordInfo("example_translation_full");
    }

    public boolean isNoteEnabled() {
        return AppPreferences.containsWordInfo("note");
    }

    public boolean isTranslationEnabled() {
        return AppPreferences.containsWordInfo("translation");
    }

    public boolean isTranslationFullEnabled() {
        return AppPreferences.containsWordInfo("translation_full");
    }

    public String getHint() {
        return null;
    }

    @Override
    public final void onClick(View view) {
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onClick(view);
        }
    }

    @Override
    public final void onRefresh() {
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onRefresh();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The provider is keyed by the activity, so every fragment of that activity gets the same
        // GamesViewModel and so the same word.
        this.viewModel = (GamesViewModel) new ViewModelProvider(requireActivity()).get(GamesViewModel.class);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Relies on onCreate having set viewModel. When no word is loaded yet, nothing is shown.
        Word word = this.viewModel.getWord();
        Forms forms = this.viewModel.getForms();
        if (word != null) {
            showWord(word, forms);
        }
    }

    /**
     * False only for BasicCardFragment and its subclasses.
     */
    public boolean isNotGame() {
        return !(this instanceof BasicCardFragment);
    }

    /**
     * The spinner starts at the adapter position of getSelectedItem, and OptionSelectedListener is
     * given this fragment and the same adapter.
     */
    public final void setupSpinner(Spinner spinner) {
        SpinnerArrayAdapter createAdapter = createAdapter();
        spinner.setAdapter(createAdapter);
        spinner.setSelection(createAdapter.getPosition(getSelectedItem()));
        spinner.setOnItemSelectedListener(new OptionSelectedListener(this, createAdapter));
    }

    public abstract SpinnerArrayAdapter createAdapter();

    public abstract Object getSelectedItem();

    public abstract void setSelectedItem(Object item);

    public abstract void showWord(Word word, Forms forms);
}
