/*
 * Text view that, after a text appearance style is applied, also reads a line height from that
 * style and applies it. The theme attribute textAppearanceLineHeightEnabled can turn this off. The
 * platform line height attribute is tried before the library's own, and the first non-negative
 * size wins.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class LineHeightTextView extends AppCompatTextView {

    @Override
    public final void setTextAppearance(Context context, int id) {
        super.setTextAppearance(context, id);

        // resolveBoolean falls back to true, so a theme without the attribute still gets line
        // heights applied.
        if (!com.google.android.material.resources.MaterialAttributes.resolveBoolean(context, de.lorlevo.app.R.attr.textAppearanceLineHeightEnabled, true)) return;

        // Style indices checked in order for a line height
        int[] attrs = {com.google.android.material.R.styleable.MaterialTextAppearance_android_lineHeight, com.google.android.material.R.styleable.MaterialTextAppearance_lineHeight};
        TypedArray a = context.getTheme().obtainStyledAttributes(id, com.google.android.material.R.styleable.MaterialTextAppearance);
        Context context2 = getContext();

        // -1 means no line height found yet; any size of zero or more ends the search.
        int lineHeight = -1;

        for (int i : attrs) {
            // Once one index yields a size, later ones are skipped, so the android attribute wins
            // when both are set.
            if (lineHeight >= 0) break;
            lineHeight = UiUtils.getDimensionPixelSizeFromAttr(context2, a, i, -1);
        }
        // The array is recycled before setLineHeight, because only the extracted int is needed
        // from here on.
        a.recycle();

        if (lineHeight >= 0) setLineHeight(lineHeight);
    }

    public LineHeightTextView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
}
