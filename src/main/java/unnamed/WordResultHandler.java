package unnamed;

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
                Pair2 wordForm = (Pair2) p1;
                viewModel.busy.setValue(Boolean.TRUE);
                MutableLiveData currentWordForms = viewModel.currentWordForms;
                currentWordForms.setValue(
                    wordForm == null ? new Pair2(null, null)
                        : new Pair2((Word) wordForm.first, (Forms) wordForm.second));
                break;
        }
        case 1: {
                for (Pair2 wordForm : (List<Pair2>) p1) {
                    viewModel.prefetchQueue.offer(wordForm);
                }
                break;
        }

        case 0: {
                List<Pair2> wordForms = (List<Pair2>) p1;
                ConcurrentLinkedQueue queue = viewModel.prefetchQueue;
                for (Pair2 wordForm : wordForms) {
                    queue.offer(wordForm);
                }
                viewModel.busy.setValue(Boolean.TRUE);
                // The word shown is the queue head, which may be an earlier prefetched pair rather
                // than one from this list; an empty queue shows a pair of nulls.
                Pair2 next = (Pair2) queue.poll();
                viewModel.currentWordForms.setValue(next == null ? new Pair2(null, null) : next);
                break;
        }
        }
    }
}
