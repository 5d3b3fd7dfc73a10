/*
 * Exercise that asks for the German article of a noun. bindWord builds one prompt that pairs the
 * noun with the answer for its genus, and fixed options der, die, das and ohne. The answer and
 * option counts read the lists bindWord fills and report 0 before it has built them. getState
 * always returns 0 and setState ignores its input; the exercise has no text input and cannot be
 * repeated.
 */
package unnamed;

import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.Genus;
import de.lorlevo.app.beans.Noun;
import de.lorlevo.app.beans.Word;

import java.util.ArrayList;

public class NounArticlePicker extends WordExerciseFragment {
    public ArrayList<PromptEntry> genderEntries;
    public ArrayList<AnswerOption> articleOptions;

    @Override
    public final SpinnerArrayAdapter createInfoCard() {
        return new ResourceInfoCard(this.requireContext(), 2131952302, 2131952272, 2131231165, new Object[0], 8);
    }

    @Override
    public final int getAnswerCount() {
        // Null before bindWord has accepted a noun, hence the 0 fallback.
        return this.genderEntries == null ? 0 : this.genderEntries.size();
    }

    @Override
    public final int getOptionCount() {
        return this.articleOptions == null ? 0 : this.articleOptions.size();
    }

    @Override
    public final ArrayList getOptions() {
        return this.articleOptions;
    }

    @Override
    public final ArrayList getEntries() {
        return this.genderEntries;
    }

    @Override
    public final void bindWord(Word word, Forms forms) {
        // Null and non-noun words return early and leave any lists built earlier in place, so the
        // counts keep their earlier values.
        if (word == null || !(word instanceof Noun)) {
            return;
        }

        Noun noun = (Noun)word;
        this.genderEntries = new ArrayList();
        this.articleOptions = new ArrayList();
        // Any genus other than the three matched, including null, is answered with ohne.
        if (noun.getGenus() == Genus.FEMININ) {
            this.genderEntries.add(new PromptEntry("... <q><u>" + noun.getWord() + "</u></q>", "<q f><u>die</u></q>"));
        } else if (noun.getGenus() == Genus.NEUTRAL) {
            this.genderEntries.add(new PromptEntry("... <q><u>" + noun.getWord() + "</u></q>", "<q n><u>das</u></q>"));
        } else if (noun.getGenus() == Genus.MASKULIN) {
            this.genderEntries.add(new PromptEntry("... <q><u>" + noun.getWord() + "</u></q>", "<q m><u>der</u></q>"));
        } else {
            this.genderEntries.add(new PromptEntry("... <q><u>" + noun.getWord() + "</u></q>", "<i>ohne</i>"));
        }

        // Each prompt answer string above matches one of these options exactly, markup included;
        // the option order is fixed.
        this.articleOptions.add(new AnswerOption("<q m><u>der</u></q>"));
        this.articleOptions.add(new AnswerOption("<q f><u>die</u></q>"));
        this.articleOptions.add(new AnswerOption("<q n><u>das</u></q>"));
        this.articleOptions.add(new AnswerOption("<i>ohne</i>"));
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
