/*
 * Rebinds a word details tab by calling refresh on its ResultsAdapter. It is posted once the word
 * has changed, so the tab shows the new data.
 */
package unnamed;

/**
 * Kind 11: rebinds a word details tab after its word changed (ResultPropagator, edited note).
 */
public final class AdapterTask implements Runnable {
    public final int kind;
    public final ResultsAdapter adapter;

    public AdapterTask(int kind, ResultsAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.refresh();
    }
}
