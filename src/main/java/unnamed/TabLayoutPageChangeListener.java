/*
 * Passes page scroll events to a TabLayout held through a WeakReference, so nothing happens once
 * the layout is gone. The listener keeps the current and previous scroll states and uses the pair
 * to pick the flags it passes to the layout's own methods during scrolling and on selection.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener extends PageChangeListener {
    public final WeakReference layoutRef;

    public int previousScrollState;

    public int scrollState;

    public TabLayoutPageChangeListener(final TabLayout tabLayout) {
        this.layoutRef = new WeakReference<>(tabLayout);
        this.previousScrollState = 0;
        this.scrollState = 0;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // The old state is saved before it is overwritten. For example, dragging (1) and then
        // settling (2) leaves previous 1 and current 2.
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
        final TabLayout layout = (TabLayout) this.layoutRef.get();
        if (layout != null) {
            layout.h0 = this.scrollState;
        }
    }

    @Override
    public final void onPageScrolled(
            final int position, final float positionOffset, final int positionOffsetPixels) {
        final TabLayout layout = (TabLayout) this.layoutRef.get();
        if (layout != null) {
            final int updateIndicator = this.scrollState;
            // After a drag, with previous 1 and current 2, b is false, so the third and fourth
            // arguments are both true. After settling straight from idle, with previous 0 and
            // current 2, b is true, so both arguments are false.
            final boolean b = updateIndicator == 2 && this.previousScrollState != 1;
            layout.j(position, positionOffset, !b, updateIndicator != 2 || this.previousScrollState != 0, false);
        }
    }

    @Override
    public final void onPageSelected(final int position) {
        final TabLayout layout = (TabLayout) this.layoutRef.get();
        // Acts only when the position differs from the current selection and is below the tab
        // count. The indicator flag is true when idle, or when settling straight from idle. A
        // negative position passes null instead of a tab.
        if (layout != null && layout.getSelectedTabPosition() != position && position < layout.getTabCount()) {
            final int scrollState = this.scrollState;
            final boolean updateIndicator = scrollState == 0 || (scrollState == 2 && this.previousScrollState == 0);
            layout.i(position >= 0 && position < layout.getTabCount() ? (TabEntry) layout.s.get(position) : null,
                    updateIndicator);
        }
    }
}
