/*
 * Forwards every WebView callback it overrides to a second WebViewClient, held in the
 * wrappedClient field of WebClientHolder and read through a cast of this object. Each method
 * copies that field into a local, returns early when it is null, and otherwise passes its
 * arguments through unchanged and returns the wrapped client's result. With no wrapped client, the
 * void callbacks do nothing and the value-returning ones answer false or null, which leaves
 * WebView on its own default handling. Subclasses must also be WebClientHolder instances, or every
 * callback fails on the cast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Abstract, so it is only created through a subclass; the cast in each method assumes the runtime
 * object is a WebClientHolder.
 */
public abstract class DelegatingWebViewClient extends WebViewClient {
    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        // The field is read once into a local, so the null check and the call use the same
        // reference even if wrappedClient is reassigned between them. This matters for callbacks
        // that WebView delivers off the UI thread, such as shouldInterceptRequest.
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        // A null wrappedClient is the "no delegate" state: the event is dropped rather than
        // handled here.
        if (webClient1 == null) {
            return;
        }
        webClient1.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void onFormResubmission(WebView webView, Message message, Message message2) {
        // Both Message arguments are forwarded in the order received, and the wrapped client
        // decides which of them to send.
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onFormResubmission(webView, message, message2);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onLoadResource(webView, url);
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onPageCommitVisible(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest request) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onReceivedClientCertRequest(webView, request);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onReceivedError(webView, errorCode, description, failingUrl);
    }

    /**
     * The auth handler, host and realm go through unchanged, so credentials are supplied, if at
     * all, by the wrapped client.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onReceivedHttpError(webView, request, response);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onReceivedLoginRequest(webView, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The SslErrorHandler goes to the wrapped client unchanged, so any proceed or cancel
        // decision is that client's.
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            // With no client this answers false, the same answer as an unhandled render-process
            // exit. A wrapped client's true is passed back so that WebView treats the exit as
            // handled.
            return false;
        }
        return webClient1.onRenderProcessGone(webView, detail);
    }

    @Override
    public void onSafeBrowsingHit(WebView webView, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        // The SafeBrowsingResponse is handed on as is, so the wrapped client chooses how to
        // respond to the reported threat type.
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onSafeBrowsingHit(webView, request, threatType, callback);
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onScaleChanged(webView, oldScale, newScale);
    }

    @Override
    public void onTooManyRedirects(WebView webView, Message message, Message message2) {
        // As in onFormResubmission, both messages are passed on in order for the wrapped client to
        // choose between.
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onTooManyRedirects(webView, message, message2);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent event) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onUnhandledKeyEvent(webView, event);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            // null means no replacement response, so WebView fetches the resource itself.
            return null;
        }
        return webClient1.shouldInterceptRequest(webView, request);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent event) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            // false lets WebView process the key event itself.
            return false;
        }
        return webClient1.shouldOverrideKeyEvent(webView, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            // false lets WebView load the URL itself instead of the app taking over the
            // navigation.
            return false;
        }
        return webClient1.shouldOverrideUrlLoading(webView, request);
    }

    /**
     * This request-based overload and the older (errorCode, description, failingUrl) one are
     * forwarded separately, so whichever one WebView invokes reaches the same overload on the
     * wrapped client.
     */
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return;
        }
        webClient1.onReceivedError(webView, request, webResourceError);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        // String-URL overload, forwarded on its own for the same reason as the two onReceivedError
        // overloads; null again means no intercepted response.
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return null;
        }
        return webClient1.shouldInterceptRequest(webView, str);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // String-URL overload; without a wrapped client it answers false, like the request-based
        // version.
        WebViewClient webClient1 = ((WebClientHolder) this).wrappedClient;
        if (webClient1 == null) {
            return false;
        }
        return webClient1.shouldOverrideUrlLoading(webView, url);
    }
}
