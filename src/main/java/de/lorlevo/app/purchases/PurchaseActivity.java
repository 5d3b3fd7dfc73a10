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

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.help.HelpActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.BillingClient;
import unnamed.BillingResult;
import unnamed.ClientBuilder;
import unnamed.CrashReporter;
import unnamed.EmptyPurchaseList;
import unnamed.GroupClearer;
import unnamed.Logger3;
import unnamed.NavItemReselectedListener;
import unnamed.ProductBuilder;
import unnamed.ProductDetailsRef;
import unnamed.ProductDetailsRequest;
import unnamed.ProductInfo;
import unnamed.ProductList;
import unnamed.ProductListMarker;
import unnamed.ProductLoadCallback;
import unnamed.ProductResult;
import unnamed.PurchaseBaseActivity;
import unnamed.PurchaseListener;
import unnamed.PurchaseQueryTask;
import unnamed.PurchaseRunnable;
import unnamed.PurchaseUpdateConfig;
import unnamed.QueryCallback;
import unnamed.SectionUpdateRunnable;
import unnamed.TimeoutTask;
import unnamed.WordDisplayUtils;

/**
 * Shows in-app products and their state, loaded through the billing client into up to four
 * sections.
 */
public class PurchaseActivity extends PurchaseBaseActivity {

    /**
     * Passed to PurchaseRunnable each time a purchase query starts.
     */
    public static final int DEFAULT_FLAG = 0;

    public BillingClient billingClient;

    public SwipeRefreshLayout swipeRefresh;

    public ViewGroup proSection;
    public ViewGroup basicSection;
    public ViewGroup extraSection;
    public ViewGroup promoSection;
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
        swipeRefresh.setProgressBackgroundColorSchemeColor(WordDisplayUtils.resolveThemeColor(this, 2130968897));
        swipeRefresh.setColorSchemeColors(WordDisplayUtils.resolveThemeColor(this, 2130968891));
        swipeRefresh.setOnRefreshListener(new PurchaseListener(this));
        // The spinner shows from the start, since loading begins with connectBilling at the end of
        // onCreate.
        swipeRefresh.setRefreshing(true);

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

        // All sections and the error panel stay hidden until product data or an error is bound.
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

        ClientBuilder builder = new ClientBuilder(this);
        builder.updateConfig = new PurchaseUpdateConfig(11);
        builder.listener = new PurchaseListener(this);
        // The client must exist before connectBilling, which uses it.
        billingClient = builder.build();

        connectBilling();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623958, menu);
        WordDisplayUtils.tintMenu(menu);
        WordDisplayUtils.formatMenu(menu);

        MenuItem helpMenuItem = menu.findItem(R.id.actionMenuHelp);
        if (helpMenuItem != null) {
            boolean isWatched = AppPreferences.isHelpTopicWatched(HelpActivity.HelpTopicType.TUTORIAL_PRO);
            // The help action sits in the toolbar until the Pro tutorial is marked watched, then
            // moves to the overflow menu.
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
            // A manual refresh re-queries purchases. This case still continues to the super call
            // below.
            queryPurchases();
        }

        if (item.getItemId() == R.id.actionMenuHelp) {
            // Opens the help screen directly on the Pro tutorial.
            HelpActivity.launch(this, HelpActivity.HelpTopicType.TUTORIAL_PRO);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    public final void connectBilling() {
        try {
            billingClient.startConnection(new ProductLoadCallback(this));
        }
        catch (Exception ex) {
            // Exceptions from startConnection are shown in the error panel, reported and logged,
            // and the screen stays open.
            showError(ex.getMessage());
            CrashReporter.getInstance().recordException(ex);
            Log.e("de.lorlevo.app.purchases.PurchaseActivity", ex.getMessage(), ex);
        }
    }

    public final void queryPurchases() {
        // The UI-thread reset and the spinner come before the query, so they are in place before
        // any result arrives.
        runOnUiThread(new PurchaseRunnable(this, DEFAULT_FLAG));
        swipeRefresh.setRefreshing(true);

        BillingClient client = billingClient;
        PurchaseListener listener = new PurchaseListener(this);
        QueryCallback callback = new QueryCallback(client, 22, listener);
        // Query in-app purchases asynchronously with a 30 second timeout
        if (BillingClient.executeAsync(new PurchaseQueryTask(client, callback, "inapp"), 30000L,
                new TimeoutTask(client, 1, callback), client.getHandler(), client.getExecutor()) == null) {
            // A null from executeAsync means the task was not scheduled. The callback then gets
            // the failure result and an empty list right away, so the screen still receives a
            // result.
            BillingResult result = client.getFailureResult();
            client.logFailure(zzjs.MISSING_RESULT_FROM_EXECUTE_ASYNC, 9, result);
            ProductListMarker marker = ProductList.MARKER;
            callback.onResult(result, EmptyPurchaseList.INSTANCE);
        }
    }

    /**
     * Builds the product list for the detail query. The product IDs depend on the word type.
     */
    public final void queryProductDetails() {
        NavItemReselectedListener productDetailsParamsBuilder = new NavItemReselectedListener(16, false);
        ArrayList<ProductDetailsRef> productList = new ArrayList<>();

        // Product IDs depend on the word type of the app
        WordType word = WordType.VERB;
        // With word fixed to VERB, the null and NOUN branches are not taken. The list is
        // de.lorlevo.app.top, plus de.lorlevo.app.pro when the pro condition below holds.
        if (word == null) {
            ProductBuilder product = new ProductBuilder();
            product.productId = "de.lorlevo.verben.app.woerter.top";
            product.productType = "inapp";
            productList.add(product.build());
        }
        else {
            switch (word) {
                case NOUN -> {
                    ProductBuilder product = new ProductBuilder();
                    product.productId = "de.lorlevo.substantive.app.woerter.top";
                    product.productType = "inapp";
                    productList.add(product.build());
                }
                default -> {
                    ProductBuilder product = new ProductBuilder();
                    product.productId = "de.lorlevo.app.top";
                    product.productType = "inapp";
                    productList.add(product.build());
                }
            }
        }

        // Only nouns get a second top product here; VERB has no case in this switch.
        if (!AppSettings.isTopUnlocked()) {
            if (word == null) {
                ProductBuilder product = new ProductBuilder();
                product.productId = "de.lorlevo.verben.app.top";
                product.productType = "inapp";
                productList.add(product.build());
            }
            else {
                switch (word) {
                    case NOUN -> {
                        ProductBuilder product = new ProductBuilder();
                        product.productId = "de.lorlevo.substantive.app.top";
                        product.productType = "inapp";
                        productList.add(product.build());
                    }
                }
            }
        }

        // Pro is offered only while top is not unlocked and neither top product has purchase state
        // 1.
        if (!AppSettings.isTopUnlocked() &&
                AppSettings.getPurchaseState("de.lorlevo.verben.app.top") != 1 &&
                AppSettings.getPurchaseState("de.lorlevo.substantive.app.top") != 1) {
            if (word == null) {
                ProductBuilder product = new ProductBuilder();
                product.productId = "de.lorlevo.verben.app.pro";
                product.productType = "inapp";
                productList.add(product.build());
            }
            else {
                switch (word) {
                    case NOUN -> {
                        ProductBuilder product = new ProductBuilder();
                        product.productId = "de.lorlevo.substantive.app.pro";
                        product.productType = "inapp";
                        productList.add(product.build());
                    }
                    default -> {
                        ProductBuilder product = new ProductBuilder();
                        product.productId = "de.lorlevo.app.pro";
                        product.productType = "inapp";
                        productList.add(product.build());
                    }
                }
            }
        }

        // Every product here is "inapp". Apart from play_pass_subs, a mix of product types stops
        // the query before anything is sent.
        if (!productList.isEmpty()) {
            Set<String> productTypes = new HashSet<>();
            for (ProductDetailsRef product : productList) {
                if (!"play_pass_subs".equals(product.productType)) {
                    productTypes.add(product.productType);
                }
            }

            if (productTypes.size() > 1) {
                Logger3.log("All products should be of the same product type.");
                return;
            }

            // A null copy means no query is sent; the method only logs.
            productDetailsParamsBuilder.productList = ProductList.copyOf(productList);
            if (productDetailsParamsBuilder.productList != null) {
                ProductDetailsRequest request = new ProductDetailsRequest();
                request.productList = (ProductList) productDetailsParamsBuilder.productList;
                billingClient.queryProductDetailsAsync(request, new PurchaseListener(this));
            }
            else {
                Logger3.log("Product list must be set to a non empty list.");
            }
        }
        else {
            Logger3.log("Product list cannot be empty.");
        }
    }

    /**
     * Tints the progress bar by outcome and re-enables the buy button in both cases. A null
     * errorDescription also clears the error panel through showError.
     */
    public final void updateProgress(Button buyButton, ProgressBar progressBar, String errorDescription) {
        showError(errorDescription);

        if (progressBar != null) {
            if (errorDescription != null) {
                // A bar below 10 is raised to 15, so the error tint has a visible length; for
                // example, 3 becomes 15 and 40 stays 40.
                if (progressBar.getProgress() < 10) {
                    progressBar.setProgress(15);
                }

                ColorStateList color = ColorStateList.valueOf(WordDisplayUtils.resolveThemeColor(this, 2130968855));
                progressBar.setProgressTintList(color);

                buyButton.setEnabled(true);
            }
            else {
                ColorStateList color = ColorStateList.valueOf(WordDisplayUtils.resolveThemeColor(this, 2130968881));
                progressBar.setProgressTintList(color);

                buyButton.setEnabled(true);
            }
        }
    }

    public final void showError(String errorDescription) {
        // Null or empty input hides the panel and clears the text.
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
     * Binds one product section, with view changes posted to the UI thread.
     */
    public final void bindSection(ProductResult product, ViewGroup container, Chip chip, TextView title, TextView price, MaterialButton buyButton, ProgressBar progressBar, String progressLabel, boolean showFlag) {
        if (product != null && product.getProductInfo() != null) {
            ProductInfo details = product.getProductInfo();
            runOnUiThread(new SectionUpdateRunnable(this, showFlag, chip, container, buyButton, product, progressBar, progressLabel, details, title, price));
        }
        else {
            // Without product info, the section loses its click listener, so it no longer reacts
            // to taps, and its views are cleared.
            container.setOnClickListener(null);
            runOnUiThread(new GroupClearer(19, container));
        }
    }
}
