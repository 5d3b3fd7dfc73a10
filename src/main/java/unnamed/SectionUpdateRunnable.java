/*
 * Fills one purchase section from the product's details in a single pass on the UI thread, then
 * makes it visible. The purchased flag alone decides whether the chip or the buy button shows. The
 * click handler captures the activity and the product, so a later tap starts the billing flow for
 * exactly the product this runnable was built with. The flow's start result is then handed to
 * PurchaseActivity.updateProgress.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import de.lorlevo.app.purchases.PurchaseActivity;

import java.util.Collections;

/**
 * Shows one product section: name and price, the chip marking a product already bought, the
 * section's bar (reset, with the label handed in) and the buy button, which opens the billing flow
 * for the product while it is not bought; the flow's answer shows through updateProgress.
 */
public final class SectionUpdateRunnable implements Runnable {
    public final PurchaseActivity activity;
    public final boolean purchased;
    public final Chip chip;
    public final ViewGroup container;
    public final MaterialButton buyButton;
    public final ProductDetails product;
    public final ProgressBar progressBar;
    public final String progressLabel;
    /**
     * Offer details of the one-time product; only its formatted price is read here.
     */
    public final ProductDetails.OneTimePurchaseOfferDetails details;
    public final TextView title;
    public final TextView price;

    public SectionUpdateRunnable(PurchaseActivity activity, boolean purchased, Chip chip, ViewGroup container,
            MaterialButton buyButton, ProductDetails product, ProgressBar progressBar, String progressLabel,
            ProductDetails.OneTimePurchaseOfferDetails details, TextView title, TextView price) {
        this.activity = activity;
        this.purchased = purchased;
        this.chip = chip;
        this.container = container;
        this.buyButton = buyButton;
        this.product = product;
        this.progressBar = progressBar;
        this.progressLabel = progressLabel;
        this.details = details;
        this.title = title;
        this.price = price;
    }

    @Override
    public void run() {
        // Every step touches views, so run must execute on the UI thread.
        title.setText(product.getName());
        price.setText(details.getFormattedPrice());
        chip.setVisibility(purchased ? View.VISIBLE : View.GONE);
        buyButton.setVisibility(purchased ? View.GONE : View.VISIBLE);
        // The bar restarts at zero before updateProgress gets this section's label, so a value
        // from an earlier pass does not linger.
        progressBar.setProgress(0);
        activity.updateProgress(buyButton, progressBar, progressLabel);
        // The listener is set again on every run and replaces the previous one, so running the
        // same section twice does not stack handlers.
        buyButton.setOnClickListener(v -> {
            BillingResult result = activity.billingClient.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build())).build());
            // Only a successful start of the flow passes null as the label; any other response
            // code passes the BillingResult's text instead.
            activity.updateProgress(buyButton, progressBar, result.getResponseCode() == BillingClient.BillingResponseCode.OK ? null : result.toString());
        });
        // This comes last, so the section appears only once every field above is filled.
        container.setVisibility(View.VISIBLE);
    }
}
