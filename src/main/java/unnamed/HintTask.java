/*
 * A Runnable that stores the hint on the adapter and then refreshes position 0, the word row, so
 * that its rebind shows the new hint.
 */
package unnamed;

import de.lorlevo.app.beans.Hint;

/**
 * Kind 28: shows the hint of a word details tab (BaseListFragment.updateHint) in the adapter's
 * word row.
 */
public final class HintTask implements Runnable {
    public final ResultsAdapter adapter;
    public final int kind;
    public final Hint hint;

    public HintTask(ResultsAdapter adapter, int kind, Hint hint) {
        this.adapter = adapter;
        this.kind = kind;
        this.hint = hint;
    }

    @Override
    public void run() {
        adapter.hint = hint;
        // The field is set first because the rebind triggered here reads adapter.hint.
        adapter.notifyItemChanged(0);
    }
}
