/*
 * Checks each page view's layout parameters and reports through Logger2 when width or height is
 * not MATCH_PARENT; binding a page needs no work.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** A {@link PageCallback} that enforces pages fill the whole pager. */
public final class PageSizeValidator implements PageCallback {

    @Override
    public final void validateLayout(View page) {
        // The cast requires the page's layout params to be ItemLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) page.getLayoutParams();
        if (!(layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
            Logger2.report("Pages must fill the whole ViewPager2 (use match_parent)");
        }
    }

    @Override
    public final void onPageBound(View page) {
        // no-op
    }
}
