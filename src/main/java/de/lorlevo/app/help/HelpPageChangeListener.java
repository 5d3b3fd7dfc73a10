/*
 * Follows page selections in HelpActivity's pager: sets the toolbar title to the one-based page
 * number, takes the HelpTopicType whose ordinal equals the position as the current topic, and
 * redraws the watch icon.
 */
package de.lorlevo.app.help;

import androidx.viewpager2.widget.ViewPager2;

public final class HelpPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final HelpActivity activity;

    public HelpPageChangeListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        int firstIndex = HelpActivity.FIRST_INDEX;
        int index = position + 1;
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle("Tutorial " + index);
        }

        activity.topicType = HelpActivity.HelpTopicType.values()[position];
        activity.updateMenuIcon();
    }
}
