/*
 * Drives a RecyclerView that lists either conversation overviews (viewType 0) or search overviews
 * (any other viewType) from one list. When the list is non-empty and
 * AppSettings.isExtraItemEnabled() is true, one footer row follows the last item. getItemCount,
 * getItemViewType and onCreateViewHolder all key off that same rule, so they must stay in step.
 * Each row shows a language flag, a relative access time and a title or text. Clicks go through
 * listener objects that receive this adapter.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.lorlevo.app.beans.ConversationOverview;
import de.lorlevo.app.beans.SearchOverview;

import java.util.List;

public final class OverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final int viewType;
  public final DetailsFragment owner;
  public final List items;
  public final BottomSheetDialog listener;

  public OverviewAdapter(DetailsFragment fragment, List list, BottomSheetDialog dialog, int i) {
    super();
    this.viewType = i;
    this.owner = fragment;
    this.items = list;
    this.listener = dialog;
  }

  @Override
  public final int getItemCount() {
    int i = this.viewType;
    List list = this.items;
    switch (i) {
      case 0:
        int size = list.size();
        return (list.isEmpty() || !AppSettings.isExtraItemEnabled()) ? size : size + 1;
      default:
        int size2 = list.size();
        return (list.isEmpty() || !AppSettings.isExtraItemEnabled()) ? size2 : size2 + 1;
    }
  }

  @Override
  public final int getItemViewType(int i) {
    int mode = this.viewType;
    int itemType = 0;
    List list = this.items;
    switch (mode) {
      case 0:
        itemType = 0;
        if (!list.isEmpty() && AppSettings.isExtraItemEnabled() && i == list.size()) {
          itemType = 1;
        }
        return itemType;
      default:
        itemType = 0;
        if (!list.isEmpty() && AppSettings.isExtraItemEnabled() && i == list.size()) {
          itemType = 1;
        }
        return itemType;
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolderBase, int position) {
    int i = this.viewType;
    List list = this.items;
    switch (i) {
      case 0:
        if (viewHolderBase instanceof ConversationFooterHolder) {
          ConversationFooterHolder footerHolder = (ConversationFooterHolder) viewHolderBase;
          footerHolder.iconView.setImageTintList(null);
          // Conversation footer clicks use listener kind 2; search footer clicks below use kind 7.
          footerHolder.itemView.setOnClickListener(new KindClickListener(2, this));
          break;
        } else {
          ConversationOverview conversationOverview = (ConversationOverview) list.get(position);
          ConversationItemHolder itemHolder = (ConversationItemHolder) viewHolderBase;
          ImageView imageView = itemHolder.flagView;
          imageView.setImageResource(WordDisplayUtils.getLanguageFlagId(conversationOverview.getLanguage()));
          imageView.setImageTintList(null);
          // The relative time uses a one-minute minimum resolution, measured against the
          // wall-clock time at bind.
          itemHolder.timeView.setText(DateUtils.getRelativeTimeSpanString(conversationOverview.getAccessTime(), System.currentTimeMillis(), 60000));
          itemHolder.titleView.setText(conversationOverview.getTitle());
          // A row click passes the overview object with kind 2, while the action view passes the
          // holder itself with kind 3. Search rows below use kinds 9 and 10 in the same way.
          itemHolder.itemView.setOnClickListener(new KindItemClickListener(this, 2, conversationOverview));
          itemHolder.actionView.setOnClickListener(new KindItemClickListener(this, 3, viewHolderBase));
          break;
        }
      default:
        if (viewHolderBase instanceof SearchFooterHolder) {
          SearchFooterHolder searchFooterHolder = (SearchFooterHolder) viewHolderBase;
          searchFooterHolder.iconView.setImageTintList(null);
          searchFooterHolder.itemView.setOnClickListener(new KindClickListener(7, this));
          break;
        } else {
          SearchOverview search = (SearchOverview) list.get(position);
          SearchItemHolder searchHolder = (SearchItemHolder) viewHolderBase;
          ImageView imageView2 = searchHolder.flagView;
          imageView2.setImageResource(WordDisplayUtils.getLanguageFlagId(search.getLanguage()));
          imageView2.setImageTintList(null);
          searchHolder.timeView.setText(DateUtils.getRelativeTimeSpanString(search.getAccessTime(), System.currentTimeMillis(), 60000));
          searchHolder.textView.setText(search.getText());
          searchHolder.itemView.setOnClickListener(new KindItemClickListener(this, 9, search));
          searchHolder.actionView.setOnClickListener(new KindItemClickListener(this, 10, viewHolderBase));
          break;
        }
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
    int mode = this.viewType;

    int layoutId = 2131492952;

    switch (mode) {
      case 0:
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        if (position == 1) {
          layoutId = 2131492953;
        }
        View inflatedView = layoutInflaterFrom.inflate(layoutId, viewGroup,
                false);
        // The holder class must match the instanceof checks in onBindViewHolder, which casts rows
        // and footers by class.
        return (position == 1)
                ? new ConversationFooterHolder(inflatedView)
                : new ConversationItemHolder(inflatedView);
      default:
        LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(viewGroup.getContext());
        layoutId = 2131492955;
        if (position == 1) {
          layoutId = 2131492953;
        }
        View inflatedView2 = layoutInflaterFrom2.inflate(layoutId, viewGroup, false);
        return (position != 1)
                ? new SearchItemHolder(inflatedView2)
                : new SearchFooterHolder(inflatedView2);
    }
  }
}
