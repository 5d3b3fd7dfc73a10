package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Visibility around WordDisplayUtils.fadeIn (kind 1) and fadeOut (kind 0): a fading-in view is
 * made visible when the animation starts, a faded-out view invisible when it ends, so it keeps its
 * place in the layout and takes no more clicks.
 */
public final class FadeListener extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;

    public FadeListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 1) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 0) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
