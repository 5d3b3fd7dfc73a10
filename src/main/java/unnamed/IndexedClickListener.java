/*
 * Dispatches on index: the info indices open the dialog, 12 copies the trimmed text, and every
 * other index speaks the plain text. findText finds the TextView that belongs to the clicked icon
 * by mapping the index to a view id and searching outward from the icon, so each row of a list
 * reads its own text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import de.lorlevo.app.R;

/**
 * Click on one of the icons beside a translation: the word row (WordViewHolder; 0 and 1 the second
 * translation's featured and plain icon, 2 and 3 the first's), the details row
 * (WordDetailViewHolder; 4 and 6 the info icons, 5 and 7 the play icons of the first and second
 * translation) and the games card (WordInfoFragment; 9 and 10 the audio of the first and second
 * translation, 11 the second translation's details icon, 12 copy). The info and details icons
 * (0, 2, 4, 6 and 11) show the information dialog, the others speak or copy the translation shown
 * in the icon's row.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public IndexedClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 11:
                WordDisplayUtils.showInfoDialog(view.getContext());
                return;
            case 12:
                // The copied text is trimmed of surrounding whitespace, while the spoken text goes
                // through getPlainText instead.
                WordDisplayUtils.copyToClipboard(view.getContext(), findText(view).getText().toString().trim());
                return;
            default:
                // Indices 1, 3, 5, 7, 9 and 10 land here, as does any index not listed.
                UiUtils.speak(WordDisplayUtils.getPlainText(findText(view)), false);
        }
    }

    /**
     * The translation text of the icon's row: the nearest view with its id among the icon's
     * ancestors, so a list row finds its own text.
     */
    public TextView findText(View view) {
        int id;
        switch (index) {
            case 1:
                id = R.id.text_full_translation_2;
                break;
            case 3:
                id = R.id.text_full_translation;
                break;
            case 5:
                id = R.id.word_detail_translation_details;
                break;
            case 7:
                id = R.id.word_detail_translation_2_details;
                break;
            case 10:
                id = R.id.translation2Extra;
                break;
            // Indices 9 and 12, and any index not listed, use translationText.
            default:
                id = R.id.translationText;
        }
        View text = null;
        // Starts at the icon itself and climbs one parent at a time, searching each ancestor's
        // subtree. It stops at the first match, or when the parent is no longer a View, as at the
        // view root. For index 5 in a details row, the row's own ancestor holding
        // word_detail_translation_details is searched before the list above it, so another row's
        // copy is never reached first.
        for (View parent = view; text == null && parent != null; parent = parent.getParent() instanceof View ? (View) parent.getParent() : null) {
            text = parent.findViewById(id);
        }
        // If no ancestor contains the id, text stays null and null is returned.
        return (TextView) text;
    }
}
