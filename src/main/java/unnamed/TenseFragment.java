/*
 * Builds one tense-recognition question for a verb. bindWord picks a random form of the verb,
 * offers all five tense names as options, and records which tenses contain that form as the
 * answer. The answer is stored as the matching names joined by " / ", and isRight splits it again
 * to judge a picked option. A non-verb, missing forms or a form found in no tense leave the entry
 * list empty, so getAnswerCount returns 0.
 */
package unnamed;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.FormsType;
import de.lorlevo.app.beans.Verb;
import de.lorlevo.app.beans.Word;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Tense exercise: one form of the verb, drawn from the five simple tenses, is shown and its tense
 * is picked from the five; every tense that holds the form is right, and all of them fill the gap.
 */
public class TenseFragment extends WordExerciseFragment {
    /**
     * TENSES and TENSE_NAMES are parallel: index i of one names index i of the other, so both must
     * keep the same order and length.
     */
    public static final FormsType[] TENSES = {FormsType.INDICATIVE_PRESENT, FormsType.INDICATIVE_PAST,
            FormsType.SUBJUNCTIVE_PRESENT, FormsType.SUBJUNCTIVE_PAST, FormsType.IMPERATIVE_PRESENT};
    public static final int[] TENSE_NAMES = {R.string.indicative_present, R.string.indicative_past,
            R.string.subjunctive_present, R.string.subjunctive_past, R.string.imperative_present};

    public ArrayList<PromptEntry> formEntries;
    public ArrayList<AnswerOption> tenseOptions;

    @Override
    public final SpinnerArrayAdapter createInfoCard() {
        return new ResourceInfoCard(this.requireContext(), 2131952302, 2131952272, 2131231165, new Object[0], 8);
    }

    @Override
    public final int getAnswerCount() {
        return this.formEntries == null ? 0 : this.formEntries.size();
    }

    @Override
    public final int getOptionCount() {
        return this.tenseOptions == null ? 0 : this.tenseOptions.size();
    }

    @Override
    public final ArrayList getOptions() {
        return this.tenseOptions;
    }

    @Override
    public final ArrayList getEntries() {
        return this.formEntries;
    }

    @Override
    public final void bindWord(Word word, Forms forms) {
        // Both lists are replaced on every bind, so an early return leaves them empty rather than
        // holding the previous word's question.
        this.formEntries = new ArrayList<>();
        this.tenseOptions = new ArrayList<>();
        if (!(word instanceof Verb) || forms == null) {
            return;
        }
        String form = WordScoreHelper.pickRandomForm(forms);
        if (form == null) {
            return;
        }
        ArrayList<String> holding = new ArrayList<>();
        for (int i = 0; i < TENSES.length; i++) {
            // The same resolved name is used for the option and for the answer, which is what lets
            // isRight match them with plain string equality.
            String tense = WordDisplayUtils.getGermanString(requireContext(), TENSE_NAMES[i]);
            String[] cells = forms.getForms(TENSES[i]);
            if (cells != null && Arrays.asList(cells).contains(form)) {
                holding.add(tense);
            }
            this.tenseOptions.add(new AnswerOption(tense));
        }
        if (!holding.isEmpty()) {
            this.formEntries.add(new PromptEntry("<b>" + form + "</b>: ...", String.join(" / ", holding)));
        }
    }

    /**
     * Every tense whose forms hold the shown form is right.
     */
    @Override
    public final boolean isRight(PromptEntry entry, AnswerOption option) {
        return Arrays.asList(entry.answerHtml.split(" / ")).contains(option.html);
    }

    @Override
    public final Object getState() {
        return 0;
    }

    @Override
    public final void setState(Object state) {
    }

    @Override
    public final boolean hasTextInput() {
        return false;
    }

    @Override
    public final boolean isRepeatable() {
        return false;
    }
}
