/*
 * Restores the games screen's next button after its pulse animation. The fragment's animationLock
 * field holds an identity token shared across pulses, and each listener keeps the token that was
 * current when its pulse started.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the next-button pulse of the games screen (kind 1): the button gets its size back unless
 * a newer pulse or word has replaced the lock in the meantime.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final WordInfoFragment fragment;
    public final Object lock;
    public final boolean cancelled;

    public AnimatorEndListener(int kind, WordInfoFragment fragment, Object lock, boolean cancelled) {
        this.kind = kind;
        this.fragment = fragment;
        this.lock = lock;
        this.cancelled = cancelled;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This is an identity comparison, so an older animation that ends late finds a different
        // object and leaves the button alone. The fabPrimary check skips the reset once the button
        // is gone.
        if (fragment.animationLock == lock && fragment.fabPrimary != null) {
            fragment.resetFabScale();
        }
    }
}
