/*
 * Specializes SpinnerArrayAdapter by overriding its layout and label hooks, and keeps a visibility
 * value for callers to read.
 */
package unnamed;

import android.content.Context;

/**
 * Option picker of an exercise that offers its options elsewhere: the items are shown as they
 * are, and visibility (a View visibility) says whether the spinner is shown at all.
 */
public final class ResourceInfoCard extends SpinnerArrayAdapter {
    public final int visibility;

    public ResourceInfoCard(Context context, int textAppearance, int dropDownTextAppearance, int iconResId, Object[] items, int visibility) {
        super(context, textAppearance, dropDownTextAppearance, iconResId, items);
        this.visibility = visibility;
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public CharSequence getItemLabel(int position) {
        // String.valueOf shows each item by its toString, and a null item as "null".
        return String.valueOf(getItem(position));
    }
}
