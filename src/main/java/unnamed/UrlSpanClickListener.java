/*
 * A clickable span that copies the URL out of the URLSpan it replaces and, on a tap, passes that
 * URL to ResultListener.onHint.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * Takes the place of a URLSpan in a hint text (WordDisplayUtils.applyLinkHandler): a tap hands the
 * span's URL to the listener instead of opening it. kind 1 is the only kind in use.
 */
public final class UrlSpanClickListener extends ClickableSpan {
    public final ResultListener listener;
    public final String url;
    public final int kind;

    public UrlSpanClickListener(ResultListener listener, URLSpan span, int kind) {
        this.listener = listener;
        this.url = span.getURL();
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        // The tapped view is not used; all handling of the URL happens in the listener.
        listener.onHint(url);
    }
}
