/*
 * Groups a word's texts into labelled pages and shows them after the word row of ResultsAdapter.
 * setTexts maps each text to a label and merges texts under the same label in a LinkedHashMap, so
 * a label's first appearance fixes its page's position. It then copies the keys and values into
 * the labels and texts lists and calls refresh. Row 0 belongs to the base adapter, and row n shows
 * page n - 1.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.Text;
import de.lorlevo.app.beans.TextType;
import de.lorlevo.app.beans.Texts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * The list of the definitions tab: the word row of the base adapter, then one page (layout
 * word_details_page, its label and text) for each kind of the word's loaded texts, in their
 * order: the translations in the chosen translation languages, topics, synonyms, opposite words,
 * meanings, idioms, word family and usage notes, each kind's texts joined by ", ".
 */
public final class TextsAdapter extends ResultsAdapter {
    /**
     * labels and texts always have the same length and are index-aligned; only setTexts rebuilds
     * them.
     */
    public final ArrayList<String> labels = new ArrayList<>();
    public final ArrayList<String> texts = new ArrayList<>();

    public TextsAdapter(FragmentActivity context, BaseListFragment fragment) {
        super(context, fragment);
    }

    public final void setTexts(Texts value) {
        LinkedHashMap<String, String> pages = new LinkedHashMap<>();
        if (value != null) {
            for (Text text : value.getTexts()) {
                String label = text == null ? null : getLabel(text);
                if (label != null) {
                    // Example: two synonym texts "laufen" and then "rennen" give a single synonyms
                    // page reading "laufen, rennen".
                    pages.put(label, pages.containsKey(label) ? pages.get(label) + ", " + text.getText() : text.getText());
                }
            }
        }
        labels.clear();
        labels.addAll(pages.keySet());
        texts.clear();
        texts.addAll(pages.values());
        refresh();
    }

    /**
     * Null for a translation into a language that is not chosen, and for a type without a label.
     */
    public final String getLabel(Text text) {
        TextType type = text.getType();
        if (type == TextType.TRN) {
            // A translation counts when its language equals the first chosen translation language
            // and "translation" is in the word info set. It also counts when its language equals
            // the second one and "translation_2" is in the set. The label is then the language's
            // name, so each language gets its own page.
            boolean chosen = AppPreferences.containsWordInfo("translation") && Objects.equals(text.getLanguage(), AppPreferences.getTranslationLanguage())
                    || AppPreferences.containsWordInfo("translation_2") && Objects.equals(text.getLanguage(), AppPreferences.getTranslation2Language());
            return chosen ? WordDisplayUtils.getLanguageName(context, text.getLanguage()) : null;
        }
        int label = type == TextType.FLD ? R.string.details_texts_topics
                : type == TextType.SYN ? R.string.details_texts_synonyms
                : type == TextType.T61 ? R.string.details_texts_opposites
                : type == TextType.DEN ? R.string.details_texts_meanings
                : type == TextType.T80 ? R.string.details_texts_idioms
                : type == TextType.T81 ? R.string.details_texts_word_family
                : type == TextType.T82 ? R.string.details_texts_usage_notes : 0;
        // Types outside the listed ones map to 0 and return null, so setTexts drops them.
        return label != 0 ? context.getString(label) : null;
    }

    @Override
    public int getItemCount() {
        return 1 + labels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 gets the page layout; every other type is created by the base adapter.
        if (viewType == 1) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.word_details_page, parent, false)) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is left entirely to the base adapter. Page rows are filled first and then
        // still passed to super.onBindViewHolder.
        if (position > 0) {
            ((TextView) holder.itemView.findViewById(R.id.forms_label)).setText(labels.get(position - 1));
            TextView textView = holder.itemView.findViewById(R.id.forms_translation);
            textView.setText(WordDisplayUtils.fromHtml(WordDisplayUtils.toColoredHtml(context, texts.get(position - 1), false)));
            textView.setVisibility(View.VISIBLE);
        }
        super.onBindViewHolder(holder, position);
    }
}
