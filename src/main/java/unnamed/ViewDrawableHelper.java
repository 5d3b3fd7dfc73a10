/*
 * Drawable callback whose behavior depends on mode: modes 0 and 1 act on a ProgressIndicator view,
 * and the other modes apply the tint of a TintableView.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewDrawableHelper {
    public DrawableCallback callback;
    public final int mode;
    public final View view;

    public final void onDrawableChanged(Drawable drawable) {
        switch (mode) {
            // Mode 0 switches the indicator to determinate and reapplies storedProgress.
            case 0:
                ((ProgressIndicator)view).setIndeterminate(false);
                ((ProgressIndicator)view).applyProgress(((ProgressIndicator)view).storedProgress);
                return;
            case 1: {
                // The pending visibility is applied only when no mode change is pending.
                if (!((ProgressIndicator)view).modeChangePending) {
                    view.setVisibility(((ProgressIndicator)view).pendingVisibility);
                    return;
                }
                return;
            }
            default: {
                // Without a tint list the drawable keeps its own colors.
                ColorStateList list = ((TintableView)view).tintList;
                if (list != null) {
                    drawable.setTintList(list);
                }
                return;
            }
        }
    }

    public final void onDrawableDetached(Drawable drawable) {
    }

	public void applyTintForState(Drawable drawable) {
		switch (mode) {
			case 2:
				TintableView tintableView = (TintableView) view;
				ColorStateList tintList = tintableView.tintList;
				if (tintList != null) {
					// Resolves the color for the view's current drawableState, and falls back to
					// the list's default color when no state matches.
					drawable.setTint(tintList.getColorForState(tintableView.drawableState, tintList.getDefaultColor()));
				}
				return;

			default:
				return;
		}
	}

    public ViewDrawableHelper(View imageView, int n) {
        mode = n;
        view = imageView;
    }
}
