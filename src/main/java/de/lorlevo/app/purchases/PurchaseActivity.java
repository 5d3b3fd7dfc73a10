/*
 * Shows the app's in-app products and their purchase state, using the Play Billing client.
 * onCreate hides all product sections and the error box, starts the refresh spinner, builds a
 * BillingClient whose purchase updates go to a PurchaseListener and calls connectBilling, which
 * hands connection setup to a ProductLoadCallback. queryProductDetails picks the product IDs from
 * the unlock state and queryPurchases asks for owned in-app purchases, both answering into a
 * PurchaseListener. bindSection, updateProgress and showError are the helpers that fill or clear a
 * section, set buy button and progress state, and show errors.
 */
package de.lorlevo.app.purchases;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.help.HelpActivity;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.CrashReporter;
import unnamed.GroupClearer;
import unnamed.ProductLoadCallback;
import unnamed.PurchaseListener;
import unnamed.PurchaseRunnable;
import unnamed.SectionUpdateRunnable;
import unnamed.WordDisplayUtils;

public class PurchaseActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Built once in onCreate; every query goes through it and needs the connection that
     * connectBilling starts.
     */
    public BillingClient billingClient;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Hidden in onCreate; bindSection either fills a section from product details or clears it.
     */
    public ViewGroup proSection;
    public ViewGroup basicSection;
    public ViewGroup extraSection;
    public ViewGroup promoSection;
    /**
     * Views of the product sections, all found inside swipeRefresh and handed to bindSection one
     * section's set at a time.
     */
    public Chip chipOne;
    public Chip chipTwo;
    public Chip chipThree;
    public Chip chipFour;
    public TextView titleOne;
    public TextView priceOne;
    public TextView titleTwo;
    public TextView priceTwo;
    public TextView titleThree;
    public TextView priceThree;
    public TextView titleFour;
    public TextView priceFour;
    public ViewGroup errorContainer;
    public TextView errorText;

    /**
     * Buy buttons and progress bars whose enabled state and tint updateProgress sets.
     */
    public MaterialButton buyButtonOne;
    public MaterialButton buyButtonTwo;
    public MaterialButton buyButtonThree;

    public ProgressBar progressOne;
    public ProgressBar progressTwo;
    public ProgressBar progressThree;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492895);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setProgressBackgroundColorSchemeColor(WordDisplayUtils.resolveThemeColor(this, R.attr.colorSurfaceContainerHigh));
        swipeRefresh.setColorSchemeColors(WordDisplayUtils.resolveThemeColor(this, R.attr.colorSecondaryFixed));
        // Pull-to-refresh goes to PurchaseListener, the same class that receives billing results.
        swipeRefresh.setOnRefreshListener(new PurchaseListener(this));
        // The spinner is on from the start, while the connection and product load are pending.
        swipeRefresh.setRefreshing(true);

        // Lookups go through swipeRefresh, so these views must lie inside its layout.
        proSection = swipeRefresh.findViewById(R.id.proCheckoutLayout);
        basicSection = swipeRefresh.findViewById(R.id.basicCheckoutLayout);
        extraSection = swipeRefresh.findViewById(R.id.extraCheckoutLayout);
        promoSection = swipeRefresh.findViewById(R.id.promoCheckoutLayout);

        chipOne = swipeRefresh.findViewById(R.id.chipOne);
        chipTwo = swipeRefresh.findViewById(R.id.chipTwo);
        chipThree = swipeRefresh.findViewById(R.id.chipThree);
        chipFour = swipeRefresh.findViewById(R.id.chipFour);
        titleOne = swipeRefresh.findViewById(R.id.titleOne);
        priceOne = swipeRefresh.findViewById(R.id.priceOne);
        titleTwo = swipeRefresh.findViewById(R.id.titleTwo);
        priceTwo = swipeRefresh.findViewById(R.id.priceTwo);
        titleThree = swipeRefresh.findViewById(R.id.titleThree);
        priceThree = swipeRefresh.findViewById(R.id.priceThree);
        titleFour = swipeRefresh.findViewById(R.id.titleFour);
        priceFour = swipeRefresh.findViewById(R.id.priceFour);
        errorContainer = swipeRefresh.findViewById(R.id.errorContainer);
        errorText = swipeRefresh.findViewById(R.id.errorText);

        buyButtonOne = swipeRefresh.findViewById(R.id.buyButtonOne);
        buyButtonTwo = swipeRefresh.findViewById(R.id.buyButtonTwo);
        buyButtonThree = swipeRefresh.findViewById(R.id.buyButtonThree);

        progressOne = swipeRefresh.findViewById(R.id.progressOne);
        progressTwo = swipeRefresh.findViewById(R.id.progressTwo);
        progressThree = swipeRefresh.findViewById(R.id.progressThree);

        // Nothing product-related is shown until bindSection fills the sections for which product
        // details arrive; the error box appears only through showError.
        proSection.setVisibility(View.GONE);
        basicSection.setVisibility(View.GONE);
        extraSection.setVisibility(View.GONE);
        promoSection.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        BillingClient.Builder builder = BillingClient.newBuilder(this);
        // Lets purchases that complete later, after the purchase flow ends, be delivered to the
        // listener.
        builder.enablePendingPurchases();
        builder.setListener(new PurchaseListener(this));
        billingClient = builder.build();

        // Started last, once every view field is set, since the connection callback may fill those
        // views.
        connectBilling();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623958, menu);
        WordDisplayUtils.showMenuIcons(menu);
        WordDisplayUtils.enableMenuDividers(menu);

        MenuItem helpMenuItem = menu.findItem(R.id.actionMenuHelp);
        if (helpMenuItem != null) {
            // The help action sits in the toolbar until the PRO tutorial is marked watched in
            // HelpActivity, then moves to the overflow menu.
            boolean isWatched = AppPreferences.isHelpTopicWatched(HelpActivity.HelpTopicType.TUTORIAL_PRO);
            int displayFlag = isWatched ? MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_ALWAYS;
            helpMenuItem.setShowAsAction(displayFlag);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        else if (item.getItemId() == R.id.actionMenuRefresh) {
            queryPurchases();
        }

        if (item.getItemId() == R.id.actionMenuHelp) {
            // Opens the help pages at TUTORIAL_PRO, ordinal 8, shown as "Tutorial 9".
            HelpActivity.launch(this, HelpActivity.HelpTopicType.TUTORIAL_PRO);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow behaves like Back, as in onOptionsItemSelected.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * startConnection returns at once and reports setup to ProductLoadCallback; only exceptions
     * thrown during the call itself land in the catch, where the message is shown, reported and
     * logged. An exception with a null message leaves the error box hidden, since showError treats
     * null as no error.
     */
    public final void connectBilling() {
        try {
            billingClient.startConnection(new ProductLoadCallback(this));
        }
        catch (Exception ex) {
            showError(ex.getMessage());
            CrashReporter.getInstance().recordException(ex);
            Log.e("de.lorlevo.app.purchases.PurchaseActivity", ex.getMessage(), ex);
        }
    }

    public final void queryPurchases() {
        // The PurchaseRunnable with DEFAULT_FLAG runs on the UI thread, at once when already
        // there, before the spinner turns on and the query starts.
        runOnUiThread(new PurchaseRunnable(this, DEFAULT_FLAG));
        swipeRefresh.setRefreshing(true);

        BillingClient client = billingClient;
        PurchaseListener listener = new PurchaseListener(this);
        // Query in-app purchases asynchronously (the billing library gives up after 30 seconds
        // and still answers the listener)
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), listener);
    }

    /**
     * Builds the list of product IDs to price from the word type and unlock state, then requests
     * their details into a PurchaseListener.
     */
    public final void queryProductDetails() {
        QueryProductDetailsParams.Builder productDetailsParamsBuilder = QueryProductDetailsParams.newBuilder();
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        // Product IDs depend on the word type of the app
        WordType word = WordType.VERB;
        // With word fixed to VERB, the null and NOUN branches are not taken. The list is
        // de.lorlevo.app.top, plus de.lorlevo.app.pro when the pro condition below holds.
        if (word == null) {
            QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
            product.setProductId("de.lorlevo.verben.app.woerter.top");
            product.setProductType("inapp");
            productList.add(product.build());
        }
        else {
            switch (word) {
                case NOUN -> {
                    QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                    product.setProductId("de.lorlevo.substantive.app.woerter.top");
                    product.setProductType("inapp");
                    productList.add(product.build());
                }
                default -> {
                    QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                    product.setProductId("de.lorlevo.app.top");
                    product.setProductType("inapp");
                    productList.add(product.build());
                }
            }
        }

        if (!AppSettings.isTopUnlocked()) {
            if (word == null) {
                QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                product.setProductId("de.lorlevo.verben.app.top");
                product.setProductType("inapp");
                productList.add(product.build());
            }
            else {
                switch (word) {
                    case NOUN -> {
                        QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                        product.setProductId("de.lorlevo.substantive.app.top");
                        product.setProductType("inapp");
                        productList.add(product.build());
                    }
                }
            }
        }

        // Example: with top not unlocked and neither listed ID in purchase state 1, the list is
        // de.lorlevo.app.top and de.lorlevo.app.pro; once isTopUnlocked returns true, only
        // de.lorlevo.app.top is requested.
        if (!AppSettings.isTopUnlocked() &&
                AppSettings.getPurchaseState("de.lorlevo.verben.app.top") != 1 &&
                AppSettings.getPurchaseState("de.lorlevo.substantive.app.top") != 1) {
            if (word == null) {
                QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                product.setProductId("de.lorlevo.verben.app.pro");
                product.setProductType("inapp");
                productList.add(product.build());
            }
            else {
                switch (word) {
                    case NOUN -> {
                        QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                        product.setProductId("de.lorlevo.substantive.app.pro");
                        product.setProductType("inapp");
                        productList.add(product.build());
                    }
                    default -> {
                        QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                        product.setProductId("de.lorlevo.app.pro");
                        product.setProductType("inapp");
                        productList.add(product.build());
                    }
                }
            }
        }

        // Every product here is "inapp"; the billing library refuses a mix of product types.
        if (!productList.isEmpty()) {
            productDetailsParamsBuilder.setProductList(productList);
            billingClient.queryProductDetailsAsync(productDetailsParamsBuilder.build(), new PurchaseListener(this));
        }
        else {
            Log.w("de.lorlevo.app.purchases.PurchaseActivity", "Product list cannot be empty.");
        }
    }

    /**
     * Shows or hides the error via showError, then, if a progress bar is given, tints it and
     * re-enables the buy button. With an error, progress below 10 is raised to 15, so a bar at 3
     * shows 15 in the error color while one at 40 keeps 40; without an error the tint is the
     * primary color. A non-null progressBar needs a non-null buyButton.
     */
    public final void updateProgress(Button buyButton, ProgressBar progressBar, String errorDescription) {
        showError(errorDescription);

        if (progressBar != null) {
            if (errorDescription != null) {
                if (progressBar.getProgress() < 10) {
                    progressBar.setProgress(15);
                }

                ColorStateList color = ColorStateList.valueOf(WordDisplayUtils.resolveThemeColor(this, R.attr.colorError));
                progressBar.setProgressTintList(color);

                buyButton.setEnabled(true);
            }
            else {
                ColorStateList color = ColorStateList.valueOf(WordDisplayUtils.resolveThemeColor(this, R.attr.colorPrimary));
                progressBar.setProgressTintList(color);

                buyButton.setEnabled(true);
            }
        }
    }

    /**
     * Null or empty text hides the box and clears its text; any other text, even a single space,
     * shows it. It touches views directly, so it must run on the main thread.
     */
    public final void showError(String errorDescription) {
        if (errorDescription != null && !errorDescription.isEmpty()) {
            errorContainer.setVisibility(View.VISIBLE);
            errorText.setText(errorDescription);
        }
        else {
            errorContainer.setVisibility(View.GONE);
            errorText.setText(null);
        }
    }

    /**
     * Fills one product section when the product has one-time purchase offer details, handing all
     * views, showFlag and progressLabel to a SectionUpdateRunnable on the UI thread. A null
     * product, or one without such details, loses the container's click listener and has the
     * container cleared by a GroupClearer instead.
     */
    public final void bindSection(ProductDetails product, ViewGroup container, Chip chip, TextView title, TextView price, MaterialButton buyButton, ProgressBar progressBar, String progressLabel, boolean showFlag) {
        if (product != null && product.getOneTimePurchaseOfferDetails() != null) {
            ProductDetails.OneTimePurchaseOfferDetails details = product.getOneTimePurchaseOfferDetails();
            runOnUiThread(new SectionUpdateRunnable(this, showFlag, chip, container, buyButton, product, progressBar, progressLabel, details, title, price));
        }
        else {
            // The click listener is removed at once on the calling thread, while the clearing
            // itself runs through runOnUiThread.
            container.setOnClickListener(null);
            runOnUiThread(new GroupClearer(19, container));
        }
    }
}
