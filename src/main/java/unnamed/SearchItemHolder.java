/*
 * Looks up the four child views of a history row once, when the holder is created, so binding only
 * sets their content. A field is null if the inflated layout lacks its id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;

/**
 * One row of the search history sheet (OverviewAdapter mode 1)
 */
public final class SearchItemHolder extends RecyclerView.ViewHolder {
    public final ImageView flagView;
    public final TextView timeView;
    public final TextView textView;
    public final View actionView;

    public SearchItemHolder(View view) {
        super(view);
        this.flagView = view.findViewById(R.id.overview_flag);
        this.timeView = view.findViewById(R.id.overview_time);
        this.textView = view.findViewById(R.id.overview_text);
        this.actionView = view.findViewById(R.id.overview_action);
    }
}
