/*
 * Holds the footer row's view and looks up its icon once at creation, so binding code can set the
 * icon without searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;

/**
 * The extra last row of the chat history sheet in the free version (OverviewAdapter).
 */
public final class ConversationFooterHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;

    public ConversationFooterHolder(View view) {
        super(view);
        this.iconView = view.findViewById(R.id.overview_icon);
    }
}
