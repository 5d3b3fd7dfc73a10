package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Visibility around WordDisplayUtils.fadeIn (kind 1) and fadeOut (kind 0): a fading-in view is
 * made visible when the animation starts and again when it ends, a faded-out view invisible when
 * it ends, so it keeps its place in the layout and takes no more clicks. The fade that ends last
 * decides, as it also sets the last alpha: a fade-in begun while a fade-out runs leaves the view
 * visible.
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
        view.setVisibility(kind == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
