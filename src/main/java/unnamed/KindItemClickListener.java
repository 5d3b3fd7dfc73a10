/*
 * Handles clicks on history rows, with kind deciding what item holds and what adapter.owner is.
 * For the open and restore kinds 2 and 9, item is a ConversationOverview or a SearchOverview. For
 * the delete kinds 3 and 10, item is the row's ViewHolder. Deleting removes the row from
 * adapter.items, saves the shortened list and redraws the sheet. The sheet is closed once it is
 * empty, and the host's buttons are then re-evaluated from its input's current text.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.beans.Conversation;
import de.lorlevo.app.beans.ConversationOverview;
import de.lorlevo.app.beans.SearchOverview;
import de.lorlevo.app.chats.ChatFragment;

import java.util.Objects;

/**
 * Clicks on the rows of the history sheets (OverviewAdapter). Kind 2 opens a saved chat and
 * closes the sheet, kind 3 deletes that row's chat. Kind 9 restores a stored search (language and
 * query) and closes the sheet, kind 10 deletes that row's search from the history.
 */
public final class KindItemClickListener implements View.OnClickListener {
    public final OverviewAdapter adapter;
    public final int kind;
    public final Object item;

    public KindItemClickListener(OverviewAdapter adapter, int kind, Object item) {
        this.adapter = adapter;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // The saved chat is shown, and its id stored so the next start opens it again.
                ChatFragment host = (ChatFragment) adapter.owner;
                ConversationOverview overview = (ConversationOverview) item;
                adapter.listener.dismiss();
                // The sheet is already closed at this point, so a conversation that fails to load
                // (null) leaves the chat that is currently shown.
                Conversation conversation = ChatStore.loadConversation(host.chatModel.getApplication(), overview.getId());
                if (conversation == null)
                    return;
                // The view model's conversation is set on the click's thread, the main thread,
                // which setValue requires.
                host.chatModel.conversation.setValue(conversation);
                ChatStore.setCurrentConversationId(overview.getId());
                return;
            }
            case 3: {
                // The row's chat is deleted with its file.
                ChatFragment host = (ChatFragment) adapter.owner;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) item;
                // The position is read at click time rather than at bind time, because earlier
                // deletions shift the rows. It is -1 while the holder is not bound, which the
                // range check rejects.
                int position = holder.getBindingAdapterPosition();
                if (position < 0 || position >= adapter.items.size())
                    return;
                // Example: deleting row 1 of three overviews leaves two in items, and the id of
                // the removed overview names the file that is deleted.
                ConversationOverview overview = (ConversationOverview) adapter.items.remove(position);
                ChatStore.conversationFile(host.chatModel.getApplication(), overview.getId()).delete();
                // The list is saved after the removal, so the stored overviews match what the
                // sheet shows.
                ChatStore.saveOverviews(adapter.items);
                // All rows are rebound, so the rows after the removed one pick up their new
                // positions.
                adapter.notifyDataSetChanged();
                if (adapter.items.isEmpty())
                    adapter.listener.dismiss();
                host.updateButtonState(host.inputField.getText());
                return;
            }
            case 9: {
                SearchFragmentBase host = (SearchFragmentBase) adapter.owner;
                SearchOverview search = (SearchOverview) item;
                adapter.listener.dismiss();
                // The stored language is applied first; a changed language reloads the list
                // through LANGUAGES_CHANGED, otherwise the list is reloaded here.
                String language = AppPreferences.getSearchLanguage();
                // A search with no stored language keeps the current one, so the comparison below
                // sees no change and the list is reset here.
                if (search.getLanguage() != null)
                    AppPreferences.setSearchLanguageFor(search.getLanguage(), false);
                // The query filter is set before either reload path runs, so both reload with the
                // restored text.
                host.searchViewModel.setQueryFilter(search.getText());
                if (!Objects.equals(language, AppPreferences.getSearchLanguage()))
                    host.appViewModel.postUiEvent(AppViewModel.UiEvent.LANGUAGES_CHANGED);
                else
                    host.searchViewModel.reset();
                return;
            }
            case 10: {
                SearchFragmentBase host = (SearchFragmentBase) adapter.owner;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) item;
                int position = holder.getBindingAdapterPosition();
                if (position < 0 || position >= adapter.items.size())
                    return;
                // Unlike kind 3, no file is deleted; only the saved search overviews are
                // rewritten.
                adapter.items.remove(position);
                WordStore.saveSearchOverviews(adapter.items);
                adapter.notifyDataSetChanged();
                if (adapter.items.isEmpty())
                    adapter.listener.dismiss();
                host.updateButtonStates(host.searchInput.getText());
                return;
            }
            default:
                // Any other kind throws, so a listener built with a wrong kind fails on its first
                // click.
                throw new IllegalStateException("Unsupported history row kind " + kind);
        }
    }
}
