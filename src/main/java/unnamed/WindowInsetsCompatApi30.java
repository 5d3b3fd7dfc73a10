/*
 * Insets implementation that answers visibility and inset queries directly from the platform
 * WindowInsets. It converts each compat type mask with InsetsTypes.toPlatformType first and wraps
 * the platform insets in InsetsValue.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompatApi30 extends WindowInsetsCompatImpl {
    /**
     * Shared empty insets built from InsetsDefaults.empty().
     */
    public static final InsetsCompat EMPTY_INSETS = InsetsCompat.of(null, InsetsDefaults.empty());

    public WindowInsetsCompatApi30(InsetsCompat insets, WindowInsets windowInsets) {
        super(insets, windowInsets);
    }

    @Override
    public boolean isVisible(int type) {
        return this.platformInsets.isVisible(InsetsTypes.toPlatformType(type));
    }

    @Override
    public InsetsValue getInsetsIgnoringVisibility(int type) {
        return InsetsValue.from(this.platformInsets.getInsetsIgnoringVisibility(InsetsTypes.toPlatformType(type)));
    }

    @Override
    public InsetsValue getInsets(int type) {
        return InsetsValue.from(this.platformInsets.getInsets(InsetsTypes.toPlatformType(type)));
    }

    /**
     * Ignores the root view.
     */
    @Override
    public final void attachRootView(final View view) {
    }
}
