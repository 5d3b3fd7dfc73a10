/*
 * Once inflation finishes, a vertical layout removes all its children and adds them back last to
 * first; horizontal layouts keep their order.
 */
package de.lorlevo.app.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Reverses the order of views
 */
public class ReversedLinearLayout extends LinearLayout {
	public final ArrayList<View> children = new ArrayList<>();
	
	public ReversedLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public final void addView(View child) {
		// children gets each view passed to this one-argument addView, re-added ones included, and
		// nothing here removes entries from it.
		children.add(child);
		super.addView(child);
	}
	
	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();
		if (getOrientation() == LinearLayout.VERTICAL) {
			/* reorder children in reversed manner */
			List<View> reversedChildren = new ArrayList<>(getChildCount());
			for (int i = 0; i < getChildCount(); i++) {
				reversedChildren.add(getChildAt(i));
			}
			removeAllViews();
			for (int i = reversedChildren.size() - 1; i >= 0; i--)
				addView(reversedChildren.get(i));
		}
	}
}
