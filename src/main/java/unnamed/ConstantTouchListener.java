/*
 * Touch listener whose return value depends only on mode: modes 0 and 1 report every event as
 * consumed, and any other mode lets the event pass on to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class ConstantTouchListener implements View.OnTouchListener
{
    public final int mode;

    public ConstantTouchListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int mode = this.mode;
        if (mode == 0) {
            return true;
        }
        if (mode != 1) {
            return false;
        }
        return true;
    }
}
