/*
 * A Runnable that hides its ViewGroup with GONE, so the section takes no layout space, unlike with
 * INVISIBLE.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Kind 19: hides a purchase section that has no product to show.
 */
public final class GroupClearer implements Runnable {
    public final int kind;
    public final ViewGroup group;

    public GroupClearer(int kind, ViewGroup group) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public void run() {
        group.setVisibility(View.GONE);
    }
}
