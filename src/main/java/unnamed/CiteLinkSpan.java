/*
 * A URLSpan that delivers clicks to a SpanClickHandler. The handler decides what the link does.
 */
package unnamed;

import android.text.style.URLSpan;
import android.view.View;

/**
 * A link in a sentence that hands its target to a SpanClickHandler instead of opening it.
 */
public final class CiteLinkSpan extends URLSpan {
    public final SpanClickHandler handler;
    public final int kind;

    public CiteLinkSpan(SpanClickHandler handler, String url, int kind) {
        super(url);
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        // This replaces URLSpan's default of opening the URL. The handler receives the raw URL
        // string.
        handler.onLinkClick(getURL());
    }
}
