/*
 * Immutable holder that only carries the PurchaseActivity given to its constructor.
 */
package unnamed;

import de.lorlevo.app.purchases.PurchaseActivity;

/**
 * The purchase screen a product section belongs to (read by DeferredTask2's default branch).
 */
public final class PurchaseViewHolder {
    public final PurchaseActivity activity;

    public PurchaseViewHolder(PurchaseActivity activity) {
        this.activity = activity;
    }
}
