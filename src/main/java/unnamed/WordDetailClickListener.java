/*
 * Click handler for the icons of a WordDetailViewHolder, switching on kind. The speaking kinds
 * take the plain text currently shown in the matching text view and pass it to UiUtils.speakForm
 * with the word's id and the forms type.
 */
package unnamed;

import android.view.View;

import de.lorlevo.app.beans.FormsType;

/**
 * Icons of the word row in the details (WordDetailViewHolder): 0 reads the main form aloud, 1 the
 * basic forms, 2 (the basics' ambiguity icon) shows the information dialog.
 */
public final class WordDetailClickListener implements View.OnClickListener {
    public final WordDetailViewHolder holder;
    public final int kind;

    public WordDetailClickListener(WordDetailViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                UiUtils.speakForm(holder.activity, holder.word.getId(), FormsType.MAIN, WordDisplayUtils.getPlainText(holder.basicsTextView));
                return;
            case 1:
                UiUtils.speakForm(holder.activity, holder.word.getId(), FormsType.BASES, WordDisplayUtils.getPlainText(holder.basicsDetailTextView));
                return;
            // Every kind other than 0 and 1 opens the info dialog.
            default:
                WordDisplayUtils.showInfoDialog(view.getContext());
        }
    }
}
