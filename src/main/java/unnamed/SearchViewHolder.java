/*
 * Holds the row's four buttons and four query labels, looked up once, plus three view models
 * shared with the rest of the activity. SearchMenuItemHandler kind 1 reads context, navigator,
 * viewModel and sentenceLoader from this holder, so those fields must stay set for its menus to
 * work.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.R;

/**
 * The search-action row below the results of a word search (WordListAdapter view type 2): chat,
 * record, translate and examples buttons, each showing the query. The view models the buttons
 * act on (ClickAction) are the activity's.
 */
public final class SearchViewHolder extends RecyclerView.ViewHolder {
    public final FragmentActivity context;
    public final AppViewModel navigator;
    public final NetworkViewModel viewModel;
    public final SentenceLoader sentenceLoader;

    public final View chatButton;
    public final View recordButton;
    public final View translateButton;
    public final View examplesButton;
    public final TextView chatQueryText;
    public final TextView recordQueryText;
    public final TextView translateQueryText;
    public final TextView examplesQueryText;

    public SearchViewHolder(View view, FragmentActivity host) {
        super(view);
        this.context = host;
        // A ViewModelProvider on the activity returns the same instances the activity and its
        // fragments get, so changes made through this row reach the screens that show them; a new
        // instance is made only when none exists yet.
        this.navigator = new ViewModelProvider(host).get(AppViewModel.class);
        this.viewModel = new ViewModelProvider(host).get(NetworkViewModel.class);
        this.sentenceLoader = new ViewModelProvider(host).get(SentenceLoader.class);

        // findViewById returns null for any id missing from the inflated layout, and that field
        // then stays null.
        this.chatButton = view.findViewById(R.id.search_item_chat_button);
        this.recordButton = view.findViewById(R.id.search_item_record_button);
        this.translateButton = view.findViewById(R.id.search_item_translate_button);
        this.examplesButton = view.findViewById(R.id.search_item_examples_button);
        this.chatQueryText = view.findViewById(R.id.search_item_chat_query);
        this.recordQueryText = view.findViewById(R.id.search_item_record_query);
        this.translateQueryText = view.findViewById(R.id.search_item_translate_query);
        this.examplesQueryText = view.findViewById(R.id.search_item_examples_query);
    }
}
