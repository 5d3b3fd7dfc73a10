/*
 * Applies one note edit, given as a word URI and text, to each non-null fragment among the
 * collections, browse and word-detail fragments. It also updates the matching word objects in the
 * detail view's tab adapters.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import de.lorlevo.app.MainActivity;
import de.lorlevo.app.beans.Word;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Pushes an edited note to open fragments (kind 1). (Kind 0, Guava's ExecutionSequencer task
 * propagation, is served by the real Guava library.) Fields are cast per kind, so a mismatched
 * kind throws ClassCastException.
 */
public final class ResultPropagator implements Runnable {
    public final int kind;
    public final Object source;
    public final Object target;
    public final Object future;
    public final Object other;
    public final Object reference;

    public ResultPropagator(Object source, Object target, Object future, Object other, Object reference, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.future = future;
        this.other = other;
        this.reference = reference;
    }

    @Override
    public final void run() {
        int i = 0;

        // The five fields are read as collections fragment, note URI, note text, browse fragment
        // and detail fragment, and each fragment may be null.
        SearchFragmentBase searchFragment = (CollectionsFragment) this.source;
        URI noteId = (URI) this.target;
        String noteText = (String) this.future;
        SearchFragmentBase browseFragment = (BrowseFragment) this.other;
        WordDetailsFragment detailFragment = (WordDetailsFragment) this.reference;
        WeakReference activityReference = MainActivity.activityReference;

        if (searchFragment != null)
            searchFragment.updateNote(noteId, noteText);

        if (browseFragment != null)
            browseFragment.updateNote(noteId, noteText);

        // The detail view is updated only when it shows the edited word; otherwise run stops after
        // the list fragments.
        if (detailFragment == null || !detailFragment.wordViewModel.isCurrentWord(noteId))
            return;

        Word currentWord = detailFragment.wordViewModel.getWord();
        // The view model's word is updated first, then each tab adapter whose word
        // WordStore.isSameWord matches gets the note on its own word object.
        currentWord.setNote(noteText);

        ArrayList tabFragments = detailFragment.pagerAdapter.getFragments();
        int size = tabFragments.size();
        while (i < size) {
            Object fragment = tabFragments.get(i);
            i++;
            // Every tab fragment is cast to BaseListFragment, and tabs without an adapter are
            // skipped.
            ResultsAdapter adapter = ((BaseListFragment) fragment).getAdapter();
            if (adapter != null) {
                Word adapterWord = adapter.word;
                if (adapterWord != null && WordStore.isSameWord(adapterWord.getId(), noteId)) {
                    adapter.word.setNote(noteText);
                    // The AdapterTask is posted after the note is set, so it runs with the new
                    // text already in place.
                    adapter.post(new AdapterTask(11, adapter));
                }
            }
        }
    }
}
