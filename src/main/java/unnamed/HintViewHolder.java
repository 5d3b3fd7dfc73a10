/*
 * Caches the hint row's views and six icons once per holder. It uses the context passed in rather
 * than the view's own, and HintLinkClickListener reaches that context through the holder to start
 * activities and read strings. Loading the drawables here lets each bind reuse one instead of
 * reading resources again.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;
import de.lorlevo.app.views.HintLayout;

/**
 * The hint row at the end of a word list (WordListAdapter view type 3): icon, heading, message
 * and action link, with the icons of the different hints loaded once per holder.
 */
public final class HintViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final HintLayout hintLayout;
    public final ImageView iconImageView;
    public final TextView headingTextView;
    public final TextView messageTextView;
    public final TextView actionTextView;

    public final Drawable warningIcon;
    public final Drawable moreWordsIcon;
    public final Drawable exclamationIcon;
    public final Drawable noResultsIcon;
    public final Drawable recentsIcon;
    public final Drawable collectionsIcon;

    public HintViewHolder(View view, Context context) {
        super(view);
        // Kept as a field because the link listener needs it after construction.
        this.context = context;
        this.hintLayout = view.findViewById(R.id.hint_layout);
        this.iconImageView = view.findViewById(R.id.hint_icon);
        this.headingTextView = view.findViewById(R.id.hint_heading);
        this.messageTextView = view.findViewById(R.id.hint_message);
        this.actionTextView = view.findViewById(R.id.hint_action);

        // The icons load through Context.getDrawable on the given context, so they follow that
        // context's theme.
        this.warningIcon = context.getDrawable(R.drawable.ic_hint_warning);
        this.moreWordsIcon = context.getDrawable(R.drawable.ic_hint_more_words);
        this.exclamationIcon = context.getDrawable(R.drawable.ic_hint_exclamation);
        this.noResultsIcon = context.getDrawable(R.drawable.ic_hint_no_results);
        this.recentsIcon = context.getDrawable(R.drawable.ic_hint_recents);
        this.collectionsIcon = context.getDrawable(R.drawable.ic_hint_collections);
    }
}
