/*
 * One object serves four callbacks of PurchaseActivity, which chain together. A pull-to-refresh or
 * a purchase update leads to the purchase answer. That answer rewrites the stored states and asks
 * for product details, and the details answer binds the pro and top sections. Failures are shown
 * through UI-thread tasks.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import de.lorlevo.app.purchases.PurchaseActivity;

import java.util.List;
import java.util.Map;

/**
 * Billing answers of the purchase screen. Owned purchases replace the purchase states in
 * AppSettings.preferences (one int per product id), then the products are queried again; product
 * details fill the sections. A failed answer is shown in the error panel.
 */
public final class PurchaseListener implements SwipeRefreshLayout.OnRefreshListener, PurchasesUpdatedListener,
        PurchasesResponseListener, ProductDetailsResponseListener {
    public final PurchaseActivity activity;

    public PurchaseListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.queryPurchases();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A purchase update is handled exactly like a fresh query answer.
        onQueryPurchasesResponse(billingResult, purchases);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // Posted before the result is checked, so it runs for success and failure alike.
        activity.runOnUiThread(new PurchaseRunnable(activity, 1));
        // A null list counts as failure, so the stored states are kept rather than cleared.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            activity.runOnUiThread(new ActionRunnable(this, 7, billingResult));
            return;
        }
        SharedPreferences.Editor editor = AppSettings.preferences.edit();
        // Every Integer value in AppSettings.preferences is taken as a purchase state and removed,
        // so products no longer owned lose their entry; the file must hold no other ints.
        for (Map.Entry<String, ?> entry : AppSettings.preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Integer) {
                editor.remove(entry.getKey());
            }
        }
        // A purchase may list several product ids, and each gets that purchase's state, for
        // example PURCHASED or PENDING.
        for (Purchase purchase : purchases) {
            for (String productId : purchase.getProducts()) {
                editor.putInt(productId, purchase.getPurchaseState());
            }
        }
        // The removals and puts go out in one apply, so the old states are replaced in a single
        // step.
        editor.apply();
        activity.queryProductDetails();
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            activity.runOnUiThread(new ActionRunnable(this, 7, billingResult));
        }
        // A product missing from the answer stays null and is passed to bindSection as null.
        ProductDetails top = null;
        ProductDetails pro = null;
        for (ProductDetails details : productDetailsList) {
            if ("de.lorlevo.app.top".equals(details.getProductId())) {
                top = details;
            } else if ("de.lorlevo.app.pro".equals(details.getProductId())) {
                pro = details;
            }
        }
        PurchaseActivity a = activity;
        // Pro counts as owned only with the PURCHASED state; top asks AppSettings.isTopUnlocked
        // instead.
        a.bindSection(pro, a.proSection, a.chipOne, a.titleOne, a.priceOne, a.buyButtonOne, a.progressOne, null,
                AppSettings.getPurchaseState("de.lorlevo.app.pro") == Purchase.PurchaseState.PURCHASED);
        a.bindSection(top, a.basicSection, a.chipTwo, a.titleTwo, a.priceTwo, a.buyButtonTwo, a.progressTwo, null,
                AppSettings.isTopUnlocked());
    }
}
