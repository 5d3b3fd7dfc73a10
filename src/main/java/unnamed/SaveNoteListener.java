/*
 * Runs when the dialog's OK is pressed. The trimmed input goes first to WordStore and then to
 * MainActivity.showWordDetail with the same note, so the store holds the note before the screens
 * show it.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.MultiAutoCompleteTextView;

import de.lorlevo.app.MainActivity;
import de.lorlevo.app.beans.Word;

/**
 * OK button of the notes editor (WordDisplayUtils.showCollectionsDialog, kind 1): stores the text
 * of the input as the word's note and passes it on to the open lists and details, as ConfigSync
 * does for a synced note. A blank text removes the note.
 */
public final class SaveNoteListener implements DialogInterface.OnClickListener {
    public final MultiAutoCompleteTextView input;
    public final Word word;
    public final int kind;

    public SaveNoteListener(MultiAutoCompleteTextView input, Word word, int kind) {
        this.input = input;
        this.word = word;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The editor appends a space after the note and after each completed tag; it is not
        // part of the note.
        String note = input.getText().toString().trim();
        WordStore.saveWordNote(word.getId(), note);
        // The trimmed text is passed on, so the screens show exactly what was stored.
        MainActivity.showWordDetail(word.getId(), note);
    }
}
