/*
 * A rendering plugin that configures a TextView and its spanned text for links and related markup.
 * It registers a span factory and a node renderer per node class, installs a link movement method
 * when the view has none, and before text is shown sizes every f62 span and leaves exactly one y33
 * marker over the whole text. The static appendLinkText writes a label framed by non-breaking
 * spaces into a shared builder and attaches the block's spans starting from where the label text
 * began.
 */
package unnamed;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class LinkPlugin extends a1 {
    public final ArrayList blocks = new ArrayList(0);

    /**
     * Order matters: startPos is read after the first context.j() and before anything is appended,
     * so the span that context.t sets for block starts at the leading non-breaking space rather
     * than at the label.
     */
    public static void appendLinkText(ir2 context, String destination, String label, ln block) {
        context.j();
        int startPos = context.p();
        pw2 builder = (pw2) context.u;
        StringBuilder sb = builder.r;
        sb.append('\u00a0');
        sb.append('\n');
        ((ik1) ((mw0) context.s).t).getClass();
        // builder.b gets the offset where the label is about to start, because it runs before the
        // label is appended.
        builder.b(sb.length(), label);
        sb.append((CharSequence) label);
        context.j();
        builder.a('\u00a0');
        u61.x.b((ah3) context.t, destination);
        context.t(block, startPos);
        context.e(block);
    }

    @Override
    public final void a(TextView view) {
        // A movement method the caller already set is kept; LinkMovementMethod is only installed
        // when none is present, and without one, clickable spans do not react to taps.
        if (view.getMovementMethod() == null) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public final void b(TextView view, SpannableStringBuilder text) {
        f62[] spans = text.getSpans(0, text.length(), f62.class);
        if (spans != null) {
            Paint paint = view.getPaint();
            for (f62 span : spans) {
                // The measured width is rounded to the nearest integer by adding 0.5 before the
                // int cast truncates, e.g. 12.4 becomes 12 and 12.6 becomes 13.
                span.u = (int) (paint.measureText(span.s) + 0.5f);
            }
        }
        // Markers left from an earlier pass are removed first, so after this call the text carries
        // a single y33 span.
        y33[] markerSpans = text.getSpans(0, text.length(), y33.class);
        if (markerSpans != null) {
            for (y33 markerSpan : markerSpans) {
                text.removeSpan(markerSpan);
            }
        }
        y33 markerSpan = new y33();
        WeakReference textview = new WeakReference(view);
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so the marker stretches to cover text later
        // inserted at either end.
        text.setSpan(markerSpan, 0, text.length(), 18);
    }

    @Override
    public final void d(rs1 factories) {
        // One SpanFactory(1) instance is shared by ms0 and ce1; every other class gets its own
        // factory, the int choosing its kind.
        SpanFactory spanFactory = new SpanFactory(1);
        factories.a(b03.class, new SpanFactory(7));
        factories.a(kn0.class, new SpanFactory(3));
        factories.a(mn.class, new SpanFactory(0));
        factories.a(yx.class, new SpanFactory(2));
        factories.a(ms0.class, spanFactory);
        factories.a(ce1.class, spanFactory);
        factories.a(an1.class, new SpanFactory(6));
        factories.a(m91.class, new SpanFactory(4));
        factories.a(dm1.class, new SpanFactory(5));
        factories.a(a43.class, new SpanFactory(8));
    }

    @Override
    public final void e(s56 registry) {
        // i33 gets a LinkRenderer tied to this plugin; every other class gets a TypedNodeRenderer
        // whose int picks its behaviour, and hp and e62 share kind 14.
        registry.w(i33.class, new LinkRenderer(this));
        registry.w(b03.class, new TypedNodeRenderer(6));
        registry.w(kn0.class, new TypedNodeRenderer(7));
        registry.w(mn.class, new TypedNodeRenderer(8));
        registry.w(yx.class, new TypedNodeRenderer(9));
        registry.w(ms0.class, new TypedNodeRenderer(10));
        registry.w(ce1.class, new TypedNodeRenderer(11));
        registry.w(hc1.class, new TypedNodeRenderer(12));
        registry.w(hp.class, new TypedNodeRenderer(14));
        registry.w(e62.class, new TypedNodeRenderer(14));
        registry.w(an1.class, new TypedNodeRenderer(13));
        registry.w(a43.class, new TypedNodeRenderer(0));
        registry.w(m91.class, new TypedNodeRenderer(1));
        registry.w(dw2.class, new TypedNodeRenderer(2));
        registry.w(d91.class, new TypedNodeRenderer(3));
        registry.w(c72.class, new TypedNodeRenderer(4));
        registry.w(dm1.class, new TypedNodeRenderer(5));
    }

}
