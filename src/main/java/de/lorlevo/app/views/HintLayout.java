/*
 * Hint row that grows to the height of the list holding it, less heightOffset. The minimum height
 * is derived in onMeasure from the parent's last laid-out height, and a changed offset triggers a
 * new layout.
 */
package de.lorlevo.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Layout of the hint row of a word list: it is at least as tall as the list that holds it, less
 * the height offset (the room taken by a search-action row above it), so the hint stands in the
 * middle of the empty list.
 */
public class HintLayout extends LinearLayout {

    public int heightOffset;

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightOffset(int heightOffset) {
        // Layout is requested only when the value really changes, which avoids needless layout
        // passes.
        if (this.heightOffset != heightOffset) {
            this.heightOffset = heightOffset;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getParent() instanceof View) {
            int parentHeight = ((View) getParent()).getHeight();
            // The parent's height from its last layout is used, so before that layout the minimum
            // is 0. For example, a parent 1200 high with offset 200 gives 1000, and an offset
            // larger than the parent gives 0. The minimum is set before super.onMeasure so that
            // this pass already uses it.
            setMinimumHeight(Math.max(0, parentHeight - heightOffset));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
