/*
 * Displays a web page in a WebView set up for JavaScript, DOM storage and cookies, loading the URL
 * from the intent's "url" extra with request headers built from a JSON "headers" extra plus app
 * version, license and locale entries. onCreateOptionsMenu stores the favicon, back and forward
 * items in fields, and updateMenuState reads those fields to set the favicon icon and the
 * navigation items' state. Menu selections and a swipe gesture then drive the WebView: reload,
 * share the current URL, and move through history.
 */
package de.lorlevo.app.webviews;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import de.lorlevo.app.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppSettings;
import unnamed.VerbWebViewClient;
import unnamed.WordDisplayUtils;

/** Shows a web page. */
public class WebViewActivity extends AppCompatActivity {

	public WebView webView; public SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * These stay null until onCreateOptionsMenu runs, which is why updateMenuState checks them
	 * before use.
	 */
	public MenuItem faviconMenuItem, backMenuItem, forwardMenuItem; public Menu menu;
	/**
	 * Taken from the "drawable" extra; 0 means none was given, so the page favicon or a default
	 * web icon is shown instead.
	 */
	public int faviconIconRes;

	/** Updates the state of the favicon and back/forward menu items. */
	public final void updateMenuState() {
		if (faviconMenuItem != null) {
			Drawable favicon;
			if (faviconIconRes != 0) { faviconMenuItem.setIcon(faviconIconRes); }
			else if (webView.getFavicon() != null) {
				// The favicon is scaled to 24 dp and given bounds of the same size, so the menu
				// icon keeps one size whatever the page supplies.
				favicon = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(webView.getFavicon(),
						WordDisplayUtils.dpToPx(getBaseContext(), 24), WordDisplayUtils.dpToPx(getBaseContext(), 24), false));
				favicon.setBounds(0, 0, WordDisplayUtils.dpToPx(getBaseContext(), 24), WordDisplayUtils.dpToPx(getBaseContext(), 24));
				faviconMenuItem.setIcon(favicon);
			}
			else { faviconMenuItem.setIcon(R.drawable.ic_web_white); }
		}
		// Both arrows are hidden when there is no history in either direction; otherwise both
		// show, each enabled only if that move is possible, e.g. after following one link back is
		// enabled and forward is disabled.
		if (backMenuItem == null || forwardMenuItem == null) { return; }
		if (!webView.canGoBack() && !webView.canGoForward()) { backMenuItem.setVisible(false); forwardMenuItem.setVisible(false); }
		else {
			backMenuItem.setVisible(true); forwardMenuItem.setVisible(true);
			backMenuItem.setEnabled(webView.canGoBack()); forwardMenuItem.setEnabled(webView.canGoForward());
		}
	}

	/** {@inheritDoc} */
	@SuppressLint({ "SetJavaScriptEnabled", "RequiresFeature" })
	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		// Page reload handling
		swipeRefreshLayout = findViewById(R.id.webViewReload);
		swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
		// Web view and web view client
		webView = findViewById(R.id.webView);
		webView.setWebViewClient(new VerbWebViewClient(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); // Enables JavaScript
		webSettings.setDomStorageEnabled(true); // Enables local storage
		CookieManager.getInstance().setAcceptCookie(true); // Accepts cookies
		// Third-party cookies are switched on per WebView, so this call needs the view itself.
		CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // Default cache behaviour
		webSettings.setDomStorageEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setSaveFormData(true); // Saves form data (deprecated)
		webSettings.setEnableSmoothTransition(true); // Enables smooth transitions (deprecated)
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Loads the WebView from extra "url"
		String url = getIntent().getExtras() != null && getIntent().getExtras().get("url") != null
				? getIntent().getExtras().getString("url") : "";
		// Sets top bar title from extra "name"
		String title = getIntent().getExtras() != null && getIntent().getExtras().get("name") != null
				? getIntent().getExtras().getString("name") : "";
		// Uses a drawable to update the favicon
		faviconIconRes = getIntent().getExtras() != null && getIntent().getExtras().get("drawable") != null
				? getIntent().getExtras().getInt("drawable") : 0;
		// Adds headers to the web view from extra "headers"
		Map<String, String> map = new LinkedHashMap<>();
		// The JSON object is copied in first; later put calls with the same key, such as
		// Version-Code, replace its value.
		if (getIntent().getExtras() != null && getIntent().getExtras().get("headers") != null)
			map.putAll((HashMap) new Gson().fromJson(getIntent().getStringExtra("headers"), HashMap.class));
		// Updates the title
		if (title != null && !title.isEmpty())
			setTitle(title);
		// If the menu has not been created yet, the null checks in updateMenuState skip all of its
		// work.
		updateMenuState();
		// Adds the app version, license and preferred languages headers
		map.put("Version-Code", Integer.toString(482));
		map.put("Version-Name", "7.1.17 words");
		// The License header is added only in these two cases, the top unlock taking precedence
		// over premium.
		if (AppSettings.isTopUnlocked())
			map.put("License", "top");
		else if (AppSettings.hasPremium())
			map.put("License", "pro");
		// Only the device's default locale feeds this header.
		map.put("Accept-Language", WordDisplayUtils.joinLanguageNames(Collections.singleton(Locale.getDefault())));
		// Without a "url" extra the empty string is loaded.
		webView.loadUrl(url, map);
		// Home button
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Listener for reload on swipe
		swipeRefreshLayout.setOnRefreshListener(() -> { webView.reload(); swipeRefreshLayout.setRefreshing(false); });
	}

	/** {@inheritDoc} */
	@Override public final boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.web_view_main_menu, this.menu);
		WordDisplayUtils.showMenuIcons(menu);
		WordDisplayUtils.enableMenuDividers(menu);
		faviconMenuItem = this.menu.findItem(R.id.favicon_web_view_menu_item);
		backMenuItem = this.menu.findItem(R.id.back_web_view_menu_item);
		forwardMenuItem = this.menu.findItem(R.id.forward_web_view_menu_item);
		return true;
	}

	/** {@inheritDoc} */
	@Override public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Home goes back through the activity and returns at once; every other item also reaches
		// the superclass call below.
		if (id == android.R.id.home) { super.onBackPressed(); return true; }
		if (id == R.id.refresh_web_view_menu_item) webView.reload();
		if (id == R.id.web_web_view_menu_item) WordDisplayUtils.shareText(this, webView.getUrl());
		if (id == R.id.back_web_view_menu_item) webView.goBack();
		if (id == R.id.forward_web_view_menu_item) webView.goForward();
		return super.onOptionsItemSelected(item);
	}

}
