/*
 * Looks up the views of one sentence row when the holder is created, so the adapter can bind text,
 * translations and flags without repeated lookups. bindAd is the only logic: it fills or hides the
 * banner slot, and it may take a banner view from another row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;

/**
 * A sentence row of the example-sentence list (layout context_translation): the coloured example,
 * its niveau and properties, two translations and a banner slot.
 */
public final class SentenceViewHolder extends RecyclerView.ViewHolder {
    public final SentenceListAdapter adapter;
    public final View content;
    public final TextView exampleText;
    public final ImageButton openButton;
    public final TextView propertiesText;
    public final TextView translationIcon;
    public final TextView translationText;
    public final ImageView translationFeatured;
    public final ImageView translationContainer;
    public final TextView translation2Icon;
    public final TextView translation2Text;
    public final ImageView translation2Featured;
    public final ImageView translation2Container;
    public final ViewGroup adContainer;

    /**
     * All lookups run once here; RecyclerView reuses this holder for other sentences, so binding
     * code must reset every view it sets.
     */
    public SentenceViewHolder(SentenceListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        content = view.findViewById(R.id.sentence_content);
        exampleText = view.findViewById(R.id.sentence_example_text);
        openButton = view.findViewById(R.id.sentence_open_button);
        propertiesText = view.findViewById(R.id.sentence_properties_text);
        translationIcon = view.findViewById(R.id.sentence_translation_full_text);
        translationText = view.findViewById(R.id.sentence_translation_text);
        translationFeatured = view.findViewById(R.id.sentence_translation_flag);
        translationContainer = view.findViewById(R.id.sentence_translation_featured);
        translation2Icon = view.findViewById(R.id.sentence_translation_2_full_text);
        translation2Text = view.findViewById(R.id.sentence_translation_2_text);
        translation2Featured = view.findViewById(R.id.sentence_translation_2_flag);
        translation2Container = view.findViewById(R.id.sentence_translation_2_featured);
        adContainer = view.findViewById(R.id.sentence_ad_container);
    }

    /**
     * Shows the given banner in the row's ad slot, or hides the slot for null.
     */
    public final void bindAd(View adView, int height) {
        // Cleared first, so a recycled row never keeps the banner of the sentence it showed
        // before.
        adContainer.removeAllViews();
        if (adView == null) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        // A view can have only one parent, and addView throws if it already has one, so a banner
        // shown in another row is detached from there first.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Keeps the slot at least height pixels tall, whatever the banner measures.
        adContainer.setMinimumHeight(height);
        adContainer.addView(adView);
        adContainer.setVisibility(View.VISIBLE);
    }
}
