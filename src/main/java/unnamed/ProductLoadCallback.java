/*
 * Reacts to the end of BillingClient setup for PurchaseActivity. Success continues with
 * queryPurchases, whose answer PurchaseListener handles; any other response code posts two UI
 * tasks.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import de.lorlevo.app.purchases.PurchaseActivity;

/**
 * Connection to the billing service: once connected, the owned purchases are queried (the products
 * follow them); a failed connection is shown in the error panel.
 */
public final class ProductLoadCallback implements BillingClientStateListener {
    public final PurchaseActivity activity;

    public ProductLoadCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            activity.queryPurchases();
        } else {
            // The two tasks run on the UI thread in this order, PurchaseRunnable 1 and then
            // ActionRunnable 7 with the billing result. This is the same pair PurchaseListener
            // posts on a failed query.
            activity.runOnUiThread(new PurchaseRunnable(activity, 1));
            activity.runOnUiThread(new ActionRunnable(new PurchaseListener(activity), 7, billingResult));
        }
    }
}
