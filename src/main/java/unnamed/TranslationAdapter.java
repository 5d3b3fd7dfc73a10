/*
 * Chooses the translator tab's rows from the state that setResult leaves. With a result, it shows
 * a header row and a translation row, or a single error row when the result has no st. Without a
 * result, it loads and shows the stored history. getItemCount, getItemViewType and
 * onBindViewHolder all branch on result and result.st in the same way, so they must change
 * together. All rows use one item layout; only the holder class and the error styling differ. The
 * view models come from the activity's ViewModelProvider, so they are shared with other screens of
 * that activity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.TranslationOverview;
import de.lorlevo.app.beans.TranslationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the translator tab. With a result: the translated text (header) and the translation, or
 * the error message (no text, TaskThread) in the error colour without actions. Without one: the
 * texts translated before, newest first; a tap on one translates it again.
 */
public final class TranslationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_TRANSLATION = 1;
    public static final int ITEM_TYPE_ERROR = 2;

    public final FragmentActivity context;
    public final SentenceLoader sentencesViewModel;
    public final AppViewModel appViewModel;
    public final NetworkViewModel translatorViewModel;
    public final BrowseViewModel browseViewModel;
    public TranslationResult result;
    public List history = new ArrayList();

    public TranslationAdapter(FragmentActivity context) {
        this.context = context;
        sentencesViewModel = new ViewModelProvider(context).get(SentenceLoader.class);
        appViewModel = new ViewModelProvider(context).get(AppViewModel.class);
        translatorViewModel = new ViewModelProvider(context).get(NetworkViewModel.class);
        browseViewModel = new ViewModelProvider(context).get(BrowseViewModel.class);
    }

    public final void setResult(TranslationResult result) {
        this.result = result;
        // History is reloaded only when the result is cleared; while a result shows, the history
        // list is empty.
        this.history = result == null ? Translators.loadHistory() : new ArrayList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: a result with st and r gives 2 rows (header, translation). A result with null
        // st gives 1 error row. No result with 3 saved entries gives 3 rows.
        return result == null ? history.size() : result.st == null ? 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An error result yields the error type at every position, which is only position 0 since
        // the count is 1.
        if (result != null && result.st == null) {
            return ITEM_TYPE_ERROR;
        }
        return result != null && position == 0 ? ITEM_TYPE_HEADER : ITEM_TYPE_TRANSLATION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_translation_item, parent, false);
        if (viewType == ITEM_TYPE_HEADER) {
            return new TranslationHeaderHolder(this, view);
        }
        TranslationViewHolder holder = new TranslationViewHolder(this, view);
        // Since RecyclerView reuses holders by view type, the red text and hidden menu stay with
        // error rows.
        if (viewType == ITEM_TYPE_ERROR) {
            holder.textView.setTextColor(WordDisplayUtils.resolveThemeColor(context, R.attr.colorError));
            holder.menuButton.setVisibility(View.GONE);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An error row takes the second branch as well and shows result.r.
        if (holder instanceof TranslationHeaderHolder) {
            ((TranslationHeaderHolder) holder).bind(result.st);
        } else if (result != null) {
            ((TranslationViewHolder) holder).bind(result.r);
        } else {
            ((TranslationViewHolder) holder).bindOverview((TranslationOverview) history.get(position));
        }
    }
}
