/*
 * Builds the conjugation exercise from a verb's forms for the tense chosen in the game settings.
 * bindWord fills personEntries, one prompt per non-empty cell pairing a person label with its
 * correct form. It also fills formOptions, the distinct forms in random order. The exercise base
 * class reads both lists through getEntries and getOptions. The exercise keeps no extra state and
 * takes no typed input.
 */
package unnamed;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.Verb;
import de.lorlevo.app.beans.Word;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * Conjugation exercise: for each person of the tense chosen for the games (verb_forms_type) the
 * matching form of the verb is picked from all forms of that tense.
 */
public class ConjugationFragment extends WordExerciseFragment {
    /**
     * Prompts follow the order of the form table, skipping empty cells.
     */
    public ArrayList<PromptEntry> personEntries;
    /**
     * Because duplicates are removed, a form shared by two persons is offered once.
     */
    public ArrayList<AnswerOption> formOptions;

    @Override
    public final SpinnerArrayAdapter createInfoCard() {
        return new ResourceInfoCard(this.requireContext(), 2131952302, 2131952272, 2131231165, new Object[0], 8);
    }

    @Override
    public final int getAnswerCount() {
        // This is 0 until bindWord has run.
        return this.personEntries == null ? 0 : this.personEntries.size();
    }

    @Override
    public final int getOptionCount() {
        return this.formOptions == null ? 0 : this.formOptions.size();
    }

    @Override
    public final ArrayList getOptions() {
        return this.formOptions;
    }

    @Override
    public final ArrayList getEntries() {
        return this.personEntries;
    }

    @Override
    public final void bindWord(Word word, Forms forms) {
        // The lists are rebuilt on every bind, so a non-verb or a word without forms leaves them
        // empty instead of holding the previous word's prompts.
        this.personEntries = new ArrayList<>();
        this.formOptions = new ArrayList<>();
        if (!(word instanceof Verb) || forms == null) {
            return;
        }
        // The tense comes from the games setting at bind time, not from the word.
        String[] cells = forms.getForms(WordScoreHelper.loadVerbFormsType());
        if (cells == null) {
            return;
        }
        String[] persons = requireContext().getResources().getStringArray(
                ((Verb) word).isUnpersonal() ? R.array.persons_unpersonal : R.array.persons);
        LinkedHashSet<String> distinct = new LinkedHashSet<>();
        for (int i = 0; i < cells.length; i++) {
            // Empty cells are skipped while i still advances, so labels stay aligned with their
            // cells.
            if (cells[i] == null || cells[i].isEmpty()) {
                continue;
            }
            // Labels are added only when the table has exactly one cell per person label. With 6
            // cells and 6 labels, the first prompt reads persons[0] + " ...". With any other
            // count, it reads just "...".
            String person = cells.length == persons.length ? persons[i] + " " : "";
            this.personEntries.add(new PromptEntry(person + "...", cells[i]));
            distinct.add(cells[i]);
        }
        ArrayList<String> shuffled = new ArrayList<>(distinct);
        // The options are shuffled afresh on each bind.
        Collections.shuffle(shuffled);
        for (String form : shuffled) {
            this.formOptions.add(new AnswerOption(form));
        }
    }

    @Override
    public final Object getState() {
        // There is no state to save, so this always returns 0 and setState ignores its argument.
        return 0;
    }

    @Override
    public final void setState(Object state) {
    }

    @Override
    public final boolean hasTextInput() {
        // Answers are picked from the offered options, not typed.
        return false;
    }

    @Override
    public final boolean isRepeatable() {
        return false;
    }
}
