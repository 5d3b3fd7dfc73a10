/*
 * Caches the views of one forms page when the holder is created and keeps the owning
 * FormsGroupAdapter, so binding code that starts from the holder can reach the adapter's state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import de.lorlevo.app.R;

/**
 * One forms page of FormsGroupAdapter (layout word_details_page): label, the tables side by side,
 * the category text, a debug line and an ad slot.
 */
public final class FormsViewHolder extends RecyclerView.ViewHolder {
    public final FormsGroupAdapter adapter;
    public final TextView labelView;
    public final TextView translationView;
    /**
     * Tables are added to this FlexboxLayout as child views, so it holds a varying number of them
     * per page.
     */
    public final FlexboxLayout flexLayout;
    public final TextView debugView;
    public final ViewGroup adContainer;

    public FormsViewHolder(FormsGroupAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // A lookup returns null when its id is missing from the inflated page layout.
        this.labelView = view.findViewById(R.id.forms_label);
        this.translationView = view.findViewById(R.id.forms_translation);
        this.flexLayout = view.findViewById(R.id.forms_flex);
        this.debugView = view.findViewById(R.id.forms_debug);
        this.adContainer = view.findViewById(R.id.forms_ad_container);
    }
}
