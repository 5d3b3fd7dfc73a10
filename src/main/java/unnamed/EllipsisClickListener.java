/*
 * Shares one class between two targets chosen by the caller. handle casts target to TaskThread and
 * onChanged casts it to GamesViewModel, so each instance must only be used on the path that
 * matches its target, or the cast fails.
 */
package unnamed;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import de.lorlevo.app.beans.Message;
import de.lorlevo.app.chats.ChatViewModel;

/**
 * Kind 2 (target the chat's TaskThread): receives the chunks of a streamed chat answer and adds
 * them to the conversation while that thread is still the current one. Kind 20 (target the
 * GamesViewModel): observes the game word; once a word is shown it counts as on screen and the
 * game as running.
 */
public final class EllipsisClickListener implements Observer {
    public final int kind;
    public final Object target;

    public EllipsisClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns false once another request has replaced this one, which stops the stream.
     */
    public final boolean handle(Message chunk, boolean first, boolean last) {
        TaskThread thread = (TaskThread) target;
        ChatViewModel viewModel = (ChatViewModel) thread.owner;
        // The owning ChatViewModel keeps the thread of the newest request in responseThread. The
        // identity comparison drops the chunks of any superseded request.
        if (thread != viewModel.responseThread) {
            return false;
        }
        ChatViewModel.appendToLatestGroup(viewModel, chunk, true);
        return true;
    }

    @Override
    public void onChanged(Object value) {
        GamesViewModel viewModel = (GamesViewModel) target;
        // A null value, or a pair whose first element is null, leaves both flags as they are;
        // nothing is reset to false here.
        if (value != null && ((Pair) value).first != null) {
            viewModel.highlightState.setValue(Boolean.TRUE);
            viewModel.loading.setValue(Boolean.TRUE);
        }
    }
}
