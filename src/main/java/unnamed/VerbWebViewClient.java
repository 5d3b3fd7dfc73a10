/*
 * A WebViewClient whose only addition is to have WebViewActivity update its menu after every
 * finished page load.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.lorlevo.app.webviews.WebViewActivity;

/**
 * Keeps links inside the web view screen and refreshes its favicon and back/forward items once a
 * page has loaded.
 */
public final class VerbWebViewClient extends WebViewClient {
    public final WebViewActivity activity;

    public VerbWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Called after each load, so the menu follows the page now shown.
        activity.updateMenuState();
    }
}
