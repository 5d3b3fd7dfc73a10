/*
 * Caches the width and height of a string measured with its own TextPaint, and applies a
 * TextAppearance to that paint, notifying a weakly held TextDrawableDelegate when the appearance
 * changes. textDirty marks the cached measurements as stale: applying a new appearance sets it,
 * and setText clears it.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextLayoutHolder {
    public final FontCallback textAppearanceCallback;
    public final TextPaint textPaint;
    public boolean textDirty;
    public float textHeight;
    public float textWidth;
    public TextAppearance textAppearance;
    public WeakReference viewRef;

    public TextLayoutHolder(final TextDrawableDelegate delegate) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.textPaint = new TextPaint(1);
        this.textAppearanceCallback = new FontCallback(1, this);
        this.textDirty = true;
        this.viewRef = new WeakReference(null);
        this.viewRef = new WeakReference(delegate);
    }

    public final void setText(final String s) {
        TextPaint textPaint = this.textPaint;
        int n;
        if (s == null) {
            n = 0;
        } else {
            n = s.length();
        }
        // Null text measures 0 wide and 0 high. The height is the absolute font ascent, without
        // descent, so an ascent of -28.5 gives 28.5.
        this.textWidth = ((s == null) ? 0.0f : textPaint.measureText((CharSequence) s, 0, n));
        float n2;
        if (s == null) {
            n2 = 0.0f;
        } else {
            n2 = Math.abs(textPaint.getFontMetrics().ascent);
        }
        this.textHeight = n2;
        this.textDirty = false;
    }

    public final void updateTextAppearance(final TextAppearance textAppearance, final Context context) {
        // The same appearance object, compared by identity, changes nothing. Null clears the
        // appearance and leaves the paint as it is, but still notifies the delegate.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            final WeakReference viewRef = this.viewRef;
            if (textAppearance != null) {
                final TextPaint textPaint = this.textPaint;
                final FontCallback textAppearanceCallback = this.textAppearanceCallback;
                textAppearance.applyMeasureState(context, textPaint, textAppearanceCallback);
                final TextDrawableDelegate delegate = (TextDrawableDelegate) viewRef.get();
                if (delegate != null) {
                    // The delegate's drawable state is copied in after the measure state is
                    // applied and before the draw state, so the draw step sees it.
                    textPaint.drawableState = delegate.getState();
                }
                textAppearance.applyDrawState(context, textPaint, textAppearanceCallback);
                this.textDirty = true;
            }
            final TextDrawableDelegate current = (TextDrawableDelegate) viewRef.get();
            if (current != null) {
                current.onTextAppearanceChanged();
                current.onStateChange(current.getState());
            }
        }
    }
}
