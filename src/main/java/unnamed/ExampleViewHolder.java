/*
 * Caches the views of an examples page once at creation and keeps the owning ExampleAdapter, so
 * binding code that reaches the holder can call back into the adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;

/**
 * The examples page of ExampleAdapter (layout view_example): source line, category note, divider,
 * the sentence rows and an ad slot.
 */
public final class ExampleViewHolder extends RecyclerView.ViewHolder {
    public final ExampleAdapter adapter;
    public final TextView sourceView;
    public final TextView noteView;
    public final View dividerView;
    /**
     * sentencesLayout and bannerContainer are kept as ViewGroups, so sentence rows and ads can be
     * added to them as children.
     */
    public final ViewGroup sentencesLayout;
    public final ViewGroup bannerContainer;

    public ExampleViewHolder(ExampleAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each lookup returns null when its id is missing from the inflated page layout.
        this.sourceView = view.findViewById(R.id.example_source);
        this.noteView = view.findViewById(R.id.example_note);
        this.dividerView = view.findViewById(R.id.example_divider);
        this.sentencesLayout = view.findViewById(R.id.example_sentences);
        this.bannerContainer = view.findViewById(R.id.example_banner_container);
    }
}
