/*
 * Holds one list row's views for an ItemAdapter. The constructor looks up the container, icon and
 * three text views inside the given row view, then loads the row's drawables through the adapter's
 * context. Other code reads the public fields directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder extends ViewHolderBase {
    public final ItemAdapter owner;
    public final Drawable primaryIconDrawable;
    public final ImageView icon;

    public final Drawable secondaryIconDrawable;

    public final TextView detail;

    public final TextView subtitle;

    public final TextView title;

    public final ViewGroup container;
    /**
     * Unlike the other fields, defaultIcon is not final, so code holding the holder may swap it
     * after construction.
     */
    public Drawable defaultIcon;

    public ItemViewHolder(ItemAdapter owner1, View view) {
        super(view);
        this.owner = owner1;
        // Each lookup casts findViewById: a missing id leaves the field null, and a view of
        // another type throws ClassCastException here.
        this.container = (ViewGroup) view.findViewById(R.id.search_history_item);
        this.icon = (ImageView) view.findViewById(R.id.history_icon);
        this.title = (TextView) view.findViewById(R.id.history_title);
        this.subtitle = (TextView) view.findViewById(R.id.history_subtitle);
        this.detail = (TextView) view.findViewById(R.id.history_detail);
        // The owner must already have its context set, because every drawable below is loaded from
        // it.
        Context context = owner1.context;
        this.defaultIcon = context.getDrawable(R.drawable.ic_ltr);
        this.primaryIconDrawable = context.getDrawable(R.drawable.ic_watch_later_grey_24dp);
        this.secondaryIconDrawable = context.getDrawable(R.drawable.ic_vf_phone);
        context.getDrawable(R.drawable.ic_pen_plus);
    }

}
