/*
 * Feeds word-and-forms pairs into a GamesViewModel, with kind selecting the action: 0 enqueues a
 * list of pairs and shows the first queued one, 1 only enqueues a list for later, and any other
 * kind shows the single pair given. Showing a pair marks the model busy first.
 */
package unnamed;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.Word;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class WordResultHandler implements Consumer {
    public final int kind;
    public final GamesViewModel viewModel;

    public WordResultHandler(GamesViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object p1) {
        int kind = this.kind;
        GamesViewModel viewModel = this.viewModel;
        switch (kind) {
        default: {
                Pair wordForm = (Pair) p1;
                viewModel.busy.setValue(Boolean.TRUE);
                MutableLiveData currentWordForms = viewModel.currentWordForms;
                // A null input still posts a Pair of two nulls, so observers get a pair rather
                // than null.
                currentWordForms.setValue(
                    wordForm == null ? new Pair(null, null)
                        : new Pair((Word) wordForm.first, (Forms) wordForm.second));
                break;
        }
        case 1: {
                for (Pair wordForm : (List<Pair>) p1) {
                    viewModel.prefetchQueue.offer(wordForm);
                }
                break;
        }

        case 0: {
                List<Pair> wordForms = (List<Pair>) p1;
                ConcurrentLinkedQueue queue = viewModel.prefetchQueue;
                for (Pair wordForm : wordForms) {
                    queue.offer(wordForm);
                }
                viewModel.busy.setValue(Boolean.TRUE);
                // The shown pair is the queue's head, which may be one queued earlier rather than
                // from this list; an empty queue yields a Pair of nulls.
                Pair next = (Pair) queue.poll();
                viewModel.currentWordForms.setValue(next == null ? new Pair(null, null) : next);
                break;
        }
        }
    }
}
