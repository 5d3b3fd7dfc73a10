/*
 * Holds the hint row's views, so the adapter can put the typed text into each search alternative
 * without searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;

/**
 * The row of search alternatives under the sentences (layout view_synonym_empty_top): ask the
 * chat, look the text up in a dictionary, browse for it, translate it.
 */
public final class SentenceHintViewHolder extends RecyclerView.ViewHolder {
    public final SentenceListAdapter adapter;
    public final View googleLayout;
    public final View webLayout;
    public final View goldLayout;
    public final View orLayout;
    public final TextView googleQueryText;
    public final TextView webQueryText;
    public final TextView goldQueryText;
    public final TextView orQueryText;

    /**
     * Each alternative has a container and a query text view; all eight are looked up once here
     * and reused whenever RecyclerView rebinds this holder.
     */
    public SentenceHintViewHolder(SentenceListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById returns null when the inflated layout lacks an id, and that null is stored
        // as it is.
        googleLayout = view.findViewById(R.id.empty_top_google_layout);
        webLayout = view.findViewById(R.id.empty_top_web_layout);
        goldLayout = view.findViewById(R.id.empty_top_gold_layout);
        orLayout = view.findViewById(R.id.empty_top_or_layout);
        googleQueryText = view.findViewById(R.id.empty_top_google_query);
        webQueryText = view.findViewById(R.id.empty_top_web_query);
        goldQueryText = view.findViewById(R.id.empty_top_gold_query);
        orQueryText = view.findViewById(R.id.empty_top_or_query);
    }
}
