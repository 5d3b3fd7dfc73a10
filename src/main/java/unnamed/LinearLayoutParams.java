/*
 * Extends LinearLayout.LayoutParams without adding any state; each constructor passes its
 * arguments straight to the matching superclass constructor, so instances size, inflate from XML
 * attributes and copy from other params exactly as the platform class does.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LinearLayoutParams extends LinearLayout.LayoutParams {
    // width and height.
    public LinearLayoutParams(int width, int height) {
        super(width, height);
    }
    // context and attributeSet.
    public LinearLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    // another layout params.
    public LinearLayoutParams(ViewGroup.LayoutParams mLayoutParams) {
        super(mLayoutParams);
    }
    // margin layout params.
    public LinearLayoutParams(ViewGroup.MarginLayoutParams mMarginLayoutParams) {
        super(mMarginLayoutParams);
    }
}
