/*
 * Runnable that performs one of two actions on a PurchaseActivity, chosen by the int it is given
 * at construction.
 */
package unnamed;

import de.lorlevo.app.purchases.PurchaseActivity;

public final class PurchaseRunnable implements Runnable {
    public final int disableSwipeRefresh;
    public final PurchaseActivity activity;

    public PurchaseRunnable(PurchaseActivity activity, int disableSwipeRefresh) {
        this.disableSwipeRefresh = disableSwipeRefresh;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PurchaseActivity activity = this.activity;
        // A value of 0 clears the error through showError(null); any other value, not only 1,
        // stops the swipe-refresh indicator.
        switch (this.disableSwipeRefresh) {
            case 0: {
                final int DEFAULT_FLAG = PurchaseActivity.DEFAULT_FLAG;
                activity.showError(null);
                break;
            }
            default: {
                activity.swipeRefresh.setRefreshing(false);
                break;
            }
        }
    }
}
