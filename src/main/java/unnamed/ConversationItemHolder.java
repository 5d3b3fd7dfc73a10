/*
 * Caches the four views of a chat history row once, when the holder is created, so each rebind
 * only sets values.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;

/**
 * One row of the chat history sheet (OverviewAdapter mode 0)
 */
public final class ConversationItemHolder extends RecyclerView.ViewHolder {
    public final ImageView flagView;
    public final TextView timeView;
    public final TextView titleView;
    public final View actionView;

    public ConversationItemHolder(View view) {
        super(view);
        // The ids come from the inflated row layout; findViewById leaves a field null when its id
        // is absent.
        this.flagView = view.findViewById(R.id.overview_flag);
        this.timeView = view.findViewById(R.id.overview_time);
        this.titleView = view.findViewById(R.id.overview_text);
        this.actionView = view.findViewById(R.id.overview_action);
    }
}
