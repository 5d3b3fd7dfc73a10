/*
 * Spinner adapter over Direction values that labels each entry from string resources and fixes the
 * layout resource the base adapter uses.
 */
package de.lorlevo.app.games;

import android.content.Context;

import unnamed.SpinnerArrayAdapter;

public final class DirectionAdapter extends SpinnerArrayAdapter {

    public DirectionAdapter(Context context, int textViewResourceId, int dropDownResource, int imageResource, Object[] objects) {
        super(context, textViewResourceId, dropDownResource, imageResource, objects);
    }

    @Override
    public final int getLayoutResId() {
        return 2131231052;
    }

    @Override
    public final CharSequence getItemLabel(int position) {
        // Items are cast to Direction, so any other item type fails the cast; a Direction matching
        // neither branch gets an empty label.
        GameCardFragment.Direction dir = (GameCardFragment.Direction) getItem(position);
        if (dir == GameCardFragment.Direction.FRONT_BACK) {
            return getContext().getString(2131886398);
        }
        if (dir == GameCardFragment.Direction.BACK_FRONT) {
            return getContext().getString(2131886394);
        }
        return "";
    }

}
