/*
 * Base for word exercises: a subclass supplies the prompts (PromptEntry) and options
 * (AnswerOption), and this class lays them out as text views and buttons. showWord binds a new
 * word, resets answered and redraws. Each button click goes through answer, which scores the next
 * open prompt with updateScore, counts it and redraws everything. The spinner adapter and its
 * selection are delegated to createInfoCard, getState and setState.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.Word;

import java.util.ArrayList;

/**
 * A multiple-choice exercise on the current word: the prompts of getEntries are answered one
 * after the other by picking one of the first getOptionCount options. Each answer is scored; an
 * answered prompt shows its answer in the gap ("...").
 */
public abstract class WordExerciseFragment extends ExerciseFragment {
    public Spinner spinner;
    public LinearLayout promptsLayout;
    public LinearLayout optionsLayout;
    /**
     * How many prompts of the current word have been answered.
     */
    public int answered;

    public abstract SpinnerArrayAdapter createInfoCard();

    /**
     * Upper limit on answers before the buttons close; the number of entries caps it further.
     */
    public abstract int getAnswerCount();

    public abstract int getOptionCount();

    public abstract ArrayList getOptions();

    public abstract ArrayList getEntries();

    public abstract void bindWord(Word word, Forms forms);

    public abstract Object getState();

    public abstract void setState(Object state);

    public abstract boolean hasTextInput();

    public abstract boolean isRepeatable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_word_exercise, container, false);
        spinner = root.findViewById(R.id.exercise_spinner);
        promptsLayout = root.findViewById(R.id.exercise_prompts);
        optionsLayout = root.findViewById(R.id.exercise_options);
        setupSpinner(spinner);
        // A ResourceInfoCard adapter decides whether the spinner is shown at all.
        if (spinner.getAdapter() instanceof ResourceInfoCard) {
            spinner.setVisibility(((ResourceInfoCard) spinner.getAdapter()).visibility);
        }
        return root;
    }

    /**
     * The exercise asks for a form of the word (a noun's article, a verb's forms), so the word
     * above shows neither its article nor its gender colours.
     */
    @Override
    public boolean isNotGame() {
        return false;
    }

    @Override
    public final SpinnerArrayAdapter createAdapter() {
        return createInfoCard();
    }

    @Override
    public final Object getSelectedItem() {
        return getState();
    }

    @Override
    public final void setSelectedItem(Object item) {
        setState(item);
    }

    @Override
    public final void showWord(Word word, Forms forms) {
        bindWord(word, forms);
        // Reset before drawing, so a new word starts with every gap empty and the buttons enabled.
        answered = 0;
        showEntries();
    }

    /**
     * Shows the prompts, the answered ones with their answer, and the option buttons, which stay
     * enabled until every prompt is answered (or always, for a repeatable exercise).
     */
    public final void showEntries() {
        // Nothing is drawn until onCreateView has set the layouts.
        if (promptsLayout == null) {
            return;
        }
        promptsLayout.removeAllViews();
        optionsLayout.removeAllViews();
        ArrayList entries = getEntries();
        ArrayList options = getOptions();
        if (entries == null || options == null) {
            return;
        }
        // Example: getAnswerCount 2 with 3 entries gives count 2, so after two answers the buttons
        // are disabled while the third prompt keeps its gap.
        int count = Math.min(getAnswerCount(), entries.size());
        for (int i = 0; i < entries.size(); i++) {
            PromptEntry entry = (PromptEntry) entries.get(i);
            // String.replace fills every "..." of the prompt, e.g. "Ich ... nach Hause" with
            // answerHtml "gehe" becomes "Ich gehe nach Hause".
            String html = i < answered ? entry.prompt.replace("...", entry.answerHtml) : entry.prompt;
            TextView promptView = new TextView(requireContext());
            promptView.setTextAppearance(R.style.TextAppearance_Lorlevo_Picker);
            promptView.setText(WordDisplayUtils.fromHtml(WordDisplayUtils.toColoredHtml(requireContext(), html, false)));
            promptsLayout.addView(promptView);
        }
        boolean open = isRepeatable() || answered < count;
        // Only the first getOptionCount options get a button; a shorter options list limits it
        // further.
        for (int i = 0; i < Math.min(getOptionCount(), options.size()); i++) {
            AnswerOption option = (AnswerOption) options.get(i);
            Button button = new Button(requireContext());
            button.setAllCaps(false);
            button.setText(WordDisplayUtils.fromHtml(WordDisplayUtils.toColoredHtml(requireContext(), option.html, false)));
            button.setEnabled(open);
            // Each button captures its own option, so a click scores exactly the option it shows.
            button.setOnClickListener(view -> answer(option));
            optionsLayout.addView(button);
        }
    }

    /**
     * Whether the option answers the prompt: it is the prompt's answer.
     */
    public boolean isRight(PromptEntry entry, AnswerOption option) {
        // HTML text is compared exactly, so an option counts only when its markup equals the
        // answer's.
        return option.html.equals(entry.answerHtml);
    }

    /**
     * Scores the option as the answer to the next open prompt.
     */
    public final void answer(AnswerOption option) {
        ArrayList entries = getEntries();
        if (entries == null || entries.isEmpty()) {
            return;
        }
        // The modulo lets a repeatable exercise go on after the last prompt: with 3 entries the
        // fourth answer (answered 3) is scored against entry 0 again.
        int index = answered % entries.size();
        updateScore(isRight((PromptEntry) entries.get(index), option));
        // For a repeatable exercise answered can exceed the entry count, and every prompt then
        // shows its answer.
        answered++;
        showEntries();
    }
}
