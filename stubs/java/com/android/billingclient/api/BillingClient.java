// Stand-in for Google Play Billing's BillingClient: no billing service here, so nothing is bought; each asked product loads under its id, without a price.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always answers OK on the main thread in this stub. The real client reports the outcome
        // of binding to the Google Play service, which can fail.
        mainHandler.post(() -> stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, "")));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        ArrayList<ProductDetails> products = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            // Every requested id is answered, with the id as its name and an empty price. Google
            // Play answers only the products it knows, with their store names and prices.
            products.add(new ProductDetails(product.productId, product.productId, new ProductDetails.OneTimePurchaseOfferDetails("")));
        }
        mainHandler.post(() -> responseListener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), products));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // In this stub the call always gives this failure and no purchase screen opens, unlike the
        // real client, which opens Google Play's purchase flow.
        BillingResult result = BillingResult.of(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service is not available.");
        mainHandler.post(() -> listener.onPurchasesUpdated(result, null));
        return result;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(listener);
        }
    }
}
