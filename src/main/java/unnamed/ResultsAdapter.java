/*
 * Supplies one row by default: getItemCount returns 1, and onCreateViewHolder always builds a
 * WordDetailViewHolder. Subclasses that add pages therefore override the count, holder creation
 * and binding for type 1. The word and hint fields are set from outside and appear at the next
 * bind. refresh and showResults start that bind, and post defers work through the shared handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.Hint;
import de.lorlevo.app.beans.Word;

import java.util.List;

/**
 * Base of the lists in the word details tabs (BaseListFragment). Row 0 is the word itself
 * (view_word_detail, WordDetailViewHolder), with the tab's hint in its footer; the subclasses add
 * their pages as view type 1 behind it.
 */
public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity context;
    public final BaseListFragment fragment;
    public final LayoutInflater inflater;
    public Word word;
    public Hint hint = Hint.NO_HINT;

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls post.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ResultsAdapter(FragmentActivity context, BaseListFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row after the first counts as a page.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordDetailViewHolder(inflater.inflate(R.layout.view_word_detail, parent, false), context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check lets subclasses route page holders through here; only the word row
        // is bound by this code.
        if (holder instanceof WordDetailViewHolder) {
            WordDetailViewHolder detailHolder = (WordDetailViewHolder) holder;
            detailHolder.bindWord(word);
            TextView footer = detailHolder.footerLabel;
            // A hint without a heading maps to 0 and hides the footer, so old text from a reused
            // row does not linger.
            int text = getHintText(hint);
            if (text != 0) {
                footer.setText(text);
                footer.setVisibility(View.VISIBLE);
            } else {
                footer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The heading of a hint of the details tabs, 0 for none.
     */
    public static int getHintText(Hint hint) {
        if (hint == Hint.HINT_OFFLINE) {
            return R.string.hint_network_offline;
        } else if (hint == Hint.HINT_TOO_MANY_CONNECTIONS) {
            return R.string.hint_too_many_requests;
        } else if (hint == Hint.HINT_SERVER_PROBLEMS) {
            return R.string.hint_server_problems;
        } else if (hint == Hint.HINT_CONNECTION_PROBLEMS) {
            return R.string.hint_connection_problems;
        } else if (hint == Hint.HINT_NO_FORMS) {
            return R.string.details_hint_no_forms;
        } else if (hint == Hint.HINT_NO_DEFINITIONS) {
            return R.string.details_hint_no_definitions;
        } else if (hint == Hint.HINT_NO_EXAMPLES) {
            return R.string.details_hint_no_examples;
        }
        // Every other hint, NO_HINT included, has no heading.
        return 0;
    }

    /**
     * Rebinds every row, after the word or the data of the tab changed.
     */
    public final void refresh() {
        // A full rebind, because the adapter tracks no changes per row.
        notifyDataSetChanged();
    }

    /**
     * Runs the task on the UI thread, after what is already queued there.
     */
    public final void post(Runnable task) {
        handler.post(task);
    }

    /**
     * The word list of the current navigation item and the position of this adapter's word in it
     * (null when it is not listed): a listed word is shown in its current state from the list,
     * e.g. after its note or collections changed there.
     */
    public final void showResults(List<Word> words, Integer index) {
        // A null index leaves the shown word and rows as they are; a non-null index must lie
        // inside words, or get throws.
        if (index != null) {
            word = words.get(index);
            refresh();
        }
    }
}
