/*
 * Cursor state for filling a list layout. nextView hands out views at currentPosition, advancing
 * by itemDirection. Views come from a recycler, or only from scrapList when that list is set.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class LayoutState {
    public int currentPosition;
    public int itemDirection;
    public int availableSpace;
    public boolean isPreLayout;
    public int scrollingOffset;
    public int extraSpace;
    public int startOffset;
    public int endOffset;
    public boolean isActive;
    public int visibleCount;
    public List scrapList;
    public int pageSize;

    public final void updatePositionFrom(View anchor) {
        // Picks the scrap view, other than anchor and not removed, that is nearest ahead in
        // itemDirection. With position 5, direction -1 and views at 3, 4 and 7, the distances are
        // 2, 1 and -2, so 4 wins. If no view qualifies, currentPosition becomes -1.
        int closestDistance = Integer.MAX_VALUE;
        int scrapCount = scrapList.size();
        View closestView = null;
        for (int i = 0; i < scrapCount; i++) {
            View candidate = ((ViewHolderBase) scrapList.get(i)).itemView;
            PageLayoutParams layoutParams = (PageLayoutParams) candidate.getLayoutParams();
            if (candidate == anchor) continue;
            if (layoutParams.holder.isRemoved()) continue;
            int distance = (layoutParams.holder.getPosition() - currentPosition) * itemDirection;
            if (distance < 0) continue;
            if (distance >= closestDistance) continue;
            closestView = candidate;
            closestDistance = distance;
            // Distance 0 cannot be beaten, so the scan stops early.
            if (distance == 0) break;
        }
        if (closestView == null) {
            currentPosition = -1;
        } else {
            currentPosition = ((PageLayoutParams) closestView.getLayoutParams()).holder.getPosition();
        }
    }

    public final View nextView(ViewRecycler recycler) {
        if (scrapList != null) {
            return nextViewFromScrapList();
        }

        View view = recycler.getViewForPosition(currentPosition);
        currentPosition += itemDirection;
        return view;
    }

    private View nextViewFromScrapList() {
        int scrapCount = scrapList.size();
        for (int i = 0; i < scrapCount; i++) {
            View scrapView = ((ViewHolderBase) scrapList.get(i)).itemView;
            PageLayoutParams layoutParams = (PageLayoutParams) scrapView.getLayoutParams();
            if (layoutParams.holder.isRemoved()) continue;
            if (currentPosition != layoutParams.holder.getPosition()) continue;
            // The cursor then jumps to the next scrap position, not to currentPosition plus
            // itemDirection. If nothing matches, the method returns null without moving the
            // cursor.
            updatePositionFrom(scrapView);
            return scrapView;
        }
        return null;
    }
}
