/*
 * Caches the hint row's views and its four icon drawables when the holder is created, so binding
 * only sets an already loaded drawable on image instead of reading resources on each bind. The
 * adapter is kept so that HintClickListener can reach its owner for starting activities and
 * reading strings.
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
 * The status hint row at the end of the example-sentence list (layout view_info_hint): icon,
 * title, summary and action link, with the icons of the different hints loaded once per holder.
 */
public final class HintLayoutViewHolder extends RecyclerView.ViewHolder {
    public final SentenceListAdapter adapter;
    public final HintLayout hintLayout;
    public final ImageView image;
    public final TextView title;
    public final TextView summary;
    public final TextView action;
    public final Drawable warningIcon;
    public final Drawable connectionIcon;
    public final Drawable moreIcon;
    public final Drawable emptyIcon;

    public HintLayoutViewHolder(SentenceListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        hintLayout = view.findViewById(R.id.hint_layout);
        image = view.findViewById(R.id.hint_icon);
        title = view.findViewById(R.id.hint_heading);
        summary = view.findViewById(R.id.hint_message);
        action = view.findViewById(R.id.hint_action);
        // The icons come from the view's own context, and Context.getDrawable applies that
        // context's theme, so they match the row's styling.
        Context context = view.getContext();
        warningIcon = context.getDrawable(R.drawable.ic_hint_warning);
        connectionIcon = context.getDrawable(R.drawable.ic_hint_connection);
        moreIcon = context.getDrawable(R.drawable.ic_hint_more_words);
        emptyIcon = context.getDrawable(R.drawable.ic_hint_no_results);
    }
}
