/*
 * Lists in-app products with price, name, description and download controls, driven by a billing
 * client. onCreate binds the views, hides all product rows and the error bar, creates the c_2
 * client with a RefreshListener and calls connectBilling. refreshPurchases and queryProductDetails
 * send queries whose results go to RefreshListener instances. updateProductView and
 * updateDownloadButton fill one row and its download controls, and showError toggles the shared
 * error bar.
 */
package de.lorlevo.app.tools;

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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b0.h_2;

import billing.BillingStateListener;

import com.google.android.gms.internal.play_billing.f_2;

import common.BaseActivity;
import common.ProductUpdateRunnable;
import common.RefreshListener;
import common.UiRunnable;

import d7.d_2;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.WordType;

import java.util.ArrayList;
import java.util.HashSet;

import l1.a_2;

import w2.c_2;
import w2.j_2;
import w2.k_2;
import w2.n_2;
import w2.o_2;
import w2.p_2;

public class PurchaseActivity extends BaseActivity {
	
	/**
	 * Mode handed to UiRunnable by refreshPurchases.
	 */
	public static final int DEFAULT_MODE = 0;
	/**
	 * Created in onCreate before connectBilling, which needs it; every query below goes through
	 * it.
	 */
	public c_2 billingClient;
	public SwipeRefreshLayout refreshLayout;
	
	/**
	 * Row views bound in onCreate. Each product row has a group, price, name and description, and
	 * the dictionary, verbs and nouns rows also have a download button and progress bar.
	 */
	public ViewGroup dictionaryTopGroup;
	public ViewGroup dictionaryProGroup;
	public ViewGroup verbsTopGroup;
	public ViewGroup nounsTopGroup;
	public TextView dictionaryTopPrice;
	public TextView dictionaryProPrice;
	public TextView verbsTopPrice;
	public TextView nounsTopPrice;
	public TextView dictionaryTopName;
	public TextView dictionaryProName;
	public TextView verbsTopName;
	public TextView nounsTopName;
	public TextView dictionaryTopDescription;
	public TextView dictionaryProDescription;
	public TextView verbsTopDescription;
	public TextView nounsTopDescription;
	/**
	 * Error bar shared by all rows, driven by showError.
	 */
	public TextView errorText;
	public ViewGroup errorGroup;
	public Button dictionaryDownloadButton;
	public Button verbsDownloadButton;
	public Button nounsDownloadButton;
	public ProgressBar dictionaryDownloadProgress;
	public ProgressBar verbsDownloadProgress;
	public ProgressBar nounsDownloadProgress;
	
	/**
	 * Registers a BillingStateListener. Any exception from that is shown in the error bar, passed
	 * to d_2.a().b and logged, so onCreate does not end in a crash.
	 */
	public final void connectBilling() {
		try {
			billingClient.X(new BillingStateListener(this));
		} catch (Exception e) {
			showError(e.getMessage());
			d_2.a().b(e);
			Log.e(PurchaseActivity.class.getName(), e.getMessage(), e);
		}
	}
	
	/**
	 * Posts a UiRunnable, turns the refresh indicator on, and sends a query of product type
	 * "inapp" whose result reaches a new RefreshListener through a_2.
	 */
	public final void refreshPurchases() {
		runOnUiThread(new UiRunnable(this, DEFAULT_MODE));
		refreshLayout.setRefreshing(true);
		RefreshListener listener = new RefreshListener(this);
		b4.d_2 params = new b4.d_2();
		params.v = "inapp";
		billingClient.C(
				params,
				new a_2(billingClient, 7, listener));
	}
	
	/**
	 * Builds the product id list from the WordType fields and the pro status. A null WordType.VERB
	 * picks the verben ids, otherwise a null WordType.NOUN picks the substantive ids, and
	 * otherwise the de.lorlevo.app ids are used. E.g. with both set and every pro check false, the
	 * list is de.lorlevo.app.top then de.lorlevo.app.pro.
	 */
	public final void queryProductDetails() {
		f8.c_2 params = new f8.c_2();
		ArrayList<o_2> productList = new ArrayList<>();
		if (WordType.VERB == null) {
			n_2 product = new n_2();
			product.a = "de.lorlevo.verben.app.woerter.top";
			product.b = "inapp";
			productList.add(product.a());
		} else if (WordType.NOUN == null) {
			n_2 product = new n_2();
			product.a = "de.lorlevo.substantive.app.woerter.top";
			product.b = "inapp";
			productList.add(product.a());
		} else { // combined app
			n_2 product = new n_2();
			product.a = "de.lorlevo.app.top";
			product.b = "inapp";
			productList.add(product.a());
		}
		// A second top id is added only for the verben and substantive cases while isPro() is
		// false; the combined case has no branch here.
		if (!ProStatus.isPro()) {
			if (WordType.VERB == null) {
				n_2 product = new n_2();
				product.a = "de.lorlevo.verben.app.top";
				product.b = "inapp";
				productList.add(product.a());
			} else if (WordType.NOUN == null) {
				n_2 product = new n_2();
				product.a = "de.lorlevo.substantive.app.top";
				product.b = "inapp";
				productList.add(product.a());
			}
		}
		// The pro id is offered only when the pro status is neither active, granted nor purchased.
		if (!ProStatus.isPro() && !ProStatus.isProGranted() && !ProStatus.isProPurchased()) {
			if (WordType.VERB == null) {
				n_2 product = new n_2();
				product.a = "de.lorlevo.verben.app.pro";
				product.b = "inapp";
				productList.add(product.a());
			} else if (WordType.NOUN == null) {
				n_2 product = new n_2();
				product.a = "de.lorlevo.substantive.app.pro";
				product.b = "inapp";
				productList.add(product.a());
			} else { // combined app
				n_2 product = new n_2();
				product.a = "de.lorlevo.app.pro";
				product.b = "inapp";
				productList.add(product.a());
			}
		}
		
		// A query needs at least one product, all of one type; "play_pass_subs" entries are not
		// counted as a type.
		if (productList.isEmpty()) {
			throw new IllegalArgumentException("Product list cannot be empty.");
		}
		HashSet<String> productTypes = new HashSet<>();
		for (o_2 product : productList) {
			if (!"play_pass_subs".equals(product.b)) {
				productTypes.add(product.b);
			}
		}
		if (productTypes.size() > 1) {
			throw new IllegalArgumentException("All products should be of the same product type.");
		}
		params.w = f_2.q(productList);
		
		p_2 query = new p_2(params);
		// The query's results go to a new RefreshListener.
		billingClient.W(query,
				new RefreshListener(this));
    }

	/**
	 * Updates the error bar first, then touches the download controls only when a progress bar is
	 * given. An error turns bar and button red and raises progress under 10 to 15, e.g. 3 becomes
	 * 15 while 40 stays; no error turns them blue. Either way the button gets the download icon
	 * and is enabled again.
	 */
	public final void updateDownloadButton(Button downloadButton, ProgressBar progressBar, String error) {
		showError(error);
		if (progressBar != null) { // download is running
			if (error != null) {
				if (progressBar.getProgress() < 10)
					progressBar.setProgress(15);
				progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorRed)));
				downloadButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_download, 0);
				downloadButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorRed)));
				downloadButton.setEnabled(true);
			} else {
				progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlue)));
				downloadButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_download, 0);
				downloadButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlue)));
				downloadButton.setEnabled(true);
			}
		}
	}
	
	/**
	 * Null or empty text hides the bar and clears its text; any other text shows it.
	 */
	public final void showError(String text) {
		if (text != null && !text.isEmpty()) {
			errorGroup.setVisibility(View.VISIBLE);
			errorText.setText(text);
		} else {
			errorGroup.setVisibility(View.GONE);
			errorText.setText(null);
		}
	}
	
	/**
	 * A null result, or one whose a() is null, removes the row's click listener and posts a d_2
	 * runnable for the row. Otherwise a ProductUpdateRunnable gets every row view and the download
	 * state and runs on the UI thread.
	 */
	public final void updateProductView(k_2 result, ViewGroup targetParent, TextView targetPrice,
			TextView targetName, TextView targetDescription, Button downloadButton, ProgressBar progressBar,
			String downloadError, boolean isDownloadStopped) {
		if (result == null || result.a() == null) {
			targetParent.setOnClickListener(null);
			runOnUiThread(new androidx.activity.d_2(20, targetParent));
			return;
		}
		
		j_2 foundProduct = result.a();
		
		runOnUiThread(new ProductUpdateRunnable(this, isDownloadStopped, targetPrice, targetParent,
				downloadButton, result, progressBar, downloadError, foundProduct, targetName, targetDescription));
		
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase);

		// All views below are searched inside the SwipeRefreshLayout found here.
		refreshLayout = findViewById(R.id.activity_purchase);
		refreshLayout.setColorSchemeColors(h_2.b(this, R.color.colorAccent));
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		refreshLayout.setRefreshing(true);

		dictionaryTopGroup = refreshLayout.findViewById(R.id.pay_dictionary_top);
		dictionaryProGroup = refreshLayout.findViewById(R.id.pay_dictionary_pro);
		verbsTopGroup = refreshLayout.findViewById(R.id.pay_verbs_top);
		nounsTopGroup = refreshLayout.findViewById(R.id.pay_nouns_top);
		dictionaryTopPrice = refreshLayout.findViewById(R.id.pay_dictionary_top_price);
		dictionaryProPrice = refreshLayout.findViewById(R.id.pay_dictionary_pro_price);
		verbsTopPrice = refreshLayout.findViewById(R.id.pay_verbs_top_price);
		nounsTopPrice = refreshLayout.findViewById(R.id.pay_nouns_top_price);
		dictionaryTopName = refreshLayout.findViewById(R.id.pay_dictionary_top_name);
		dictionaryProName = refreshLayout.findViewById(R.id.pay_dictionary_pro_name);
		verbsTopName = refreshLayout.findViewById(R.id.pay_verbs_top_name);
		nounsTopName = refreshLayout.findViewById(R.id.pay_nouns_top_name);
		dictionaryTopDescription = refreshLayout.findViewById(R.id.pay_dictionary_top_description);
		dictionaryProDescription = refreshLayout.findViewById(R.id.pay_dictionary_pro_description);
		verbsTopDescription = refreshLayout.findViewById(R.id.pay_verbs_top_description);
		nounsTopDescription = refreshLayout.findViewById(R.id.pay_nouns_top_description);
		errorGroup = refreshLayout.findViewById(R.id.pay_error);
		errorText = refreshLayout.findViewById(R.id.pay_error_text);
		dictionaryDownloadButton = refreshLayout.findViewById(R.id.pay_dictionary_download_button);
		verbsDownloadButton = refreshLayout.findViewById(R.id.pay_verbs_download_button);
		nounsDownloadButton = refreshLayout.findViewById(R.id.pay_nouns_download_button);
		dictionaryDownloadProgress = refreshLayout.findViewById(R.id.pay_dictionary_download_progress);
		verbsDownloadProgress = refreshLayout.findViewById(R.id.pay_verbs_download_progress);
		nounsDownloadProgress = refreshLayout.findViewById(R.id.pay_nouns_download_progress);

		// Every product row and the error bar start hidden.
		dictionaryTopGroup.setVisibility(View.GONE);
		dictionaryProGroup.setVisibility(View.GONE);
		verbsTopGroup.setVisibility(View.GONE);
		nounsTopGroup.setVisibility(View.GONE);
		errorGroup.setVisibility(View.GONE);
		
		billingClient = new c_2(this, new RefreshListener(this));
		connectBilling();
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.pay_menu, menu);
		return true;
	}
	
	/**
	 * The refresh item runs refreshPurchases and still falls through to the superclass, whose
	 * result is returned; the home item returns true right after going back.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		} else if (item.getItemId() == R.id.pay_refresh_menu_item) {
			refreshPurchases();
		}
		return super.onOptionsItemSelected(item);
	}
}
