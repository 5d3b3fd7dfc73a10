/*
 * Hides view d from accessibility while touch exploration is on and exposes it again when it turns
 * off, but only if owner h is a TextView with input type 0.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class AccessibilityListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final rl0 owner;

    public AccessibilityListener(rl0 accessibilityHost) {
        this.owner = accessibilityHost;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        TextView textView = this.owner.h;
        if (textView != null && textView.getInputType() == 0) {
            // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is IMPORTANT_FOR_ACCESSIBILITY_YES,
            // so z=true hides d and z=false exposes it.
            this.owner.d.setImportantForAccessibility(z ? 2 : 1);
        }
    }
}
