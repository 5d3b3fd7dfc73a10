/*
 * Relays animator start or end events to an AnimatedDrawable's callback list, with kind choosing
 * the event. Kind 0 notifies callbacks on start. Kind 1 runs the drawable's end handling and then
 * notifies callbacks on end. Each path still calls the superclass, and no callback runs when the
 * list is null or suppressCallbacks is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class TransitionListenerAdapter extends AnimatorListenerAdapter {
    public final AnimatedDrawable transition;
    public final int kind;

    public TransitionListenerAdapter(AnimatedDrawable transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0: {
                super.onAnimationStart(animator);
                AnimatedDrawable drawable = transition;
                ArrayList callbacks = drawable.callbacks;
                if (callbacks != null && !drawable.suppressCallbacks) {
                    // The size is read once before the loop, so callbacks appended while notifying
                    // aren't visited in this pass.
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((ViewDrawableHelper) callbacks.get(i)).animationStarted(drawable);
                    }
                }
                break;
            }
            default: {
                super.onAnimationStart(animator);
                break;
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 1: {
                super.onAnimationEnd(animator);
                AnimatedDrawable drawable = this.transition;
                // handleEnd runs before the callbacks, so listeners see the drawable after its end
                // handling.
                AnimatedDrawable.handleEnd(drawable);
                ArrayList callbacks = drawable.callbacks;
                if (callbacks != null && !drawable.suppressCallbacks) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((ViewDrawableHelper) callbacks.get(i)).animationEnded(drawable);
                    }
                }
                break;
            }
            default: {
                super.onAnimationEnd(animator);
                break;
            }
        }
    }
}
