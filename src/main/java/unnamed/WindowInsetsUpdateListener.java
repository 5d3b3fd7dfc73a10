/*
 * Drives a window-insets animation frame by frame: each update pushes the animator's fraction into
 * the shared animation state, builds insets between startBounds and endBounds for the types in
 * typeMask, and dispatches them to the view with LegacyAnimationCompat.dispatchOnProgress. Types
 * outside the mask keep their start values.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class WindowInsetsUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationCompatHolder animationState;

    public final WindowInsetsWrapper startBounds;
    public final WindowInsetsWrapper endBounds;

    /**
     * Bit mask of animating inset types; only bits 1 through 512 are examined in
     * onAnimationUpdate.
     */
    public final int typeMask;

    public final View view;

    public WindowInsetsUpdateListener(
            AnimationCompatHolder animationState, WindowInsetsWrapper startBounds,
            WindowInsetsWrapper endBounds, int typeMask, View view) {
        this.animationState = animationState;
        this.startBounds = startBounds;
        this.endBounds = endBounds;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The raw animator fraction is stored first, so that getInterpolatedFraction on the next
        // line reflects this frame.
        animationState.impl.setFraction(animation.getAnimatedFraction());
        float interpolatedFraction = animationState.impl.getInterpolatedFraction();
        PathInterpolator SUBPIXEL_WORKAROUND = LegacyAnimationCompat.INSETS_INTERPOLATOR;
        InsetsBuilder interpolatedBuilder;
        final WindowInsetsWrapper insets = startBounds;
        // Each builder starts from startBounds; the SDK check picks the builder class matching the
        // running platform level, with InsetsBuilderLegacy below 29.
        if (Build.VERSION.SDK_INT >= 36) {
            interpolatedBuilder = new InsetsBuilderApi36(insets);
        } else if (Build.VERSION.SDK_INT >= 35) {
            interpolatedBuilder = new InsetsBuilderApi35(insets);
        } else if (Build.VERSION.SDK_INT >= 34) {
            interpolatedBuilder = new InsetsBuilderApi34(insets);
        } else if (Build.VERSION.SDK_INT >= 31) {
            interpolatedBuilder = new InsetsBuilderApi31(insets);
        } else if (Build.VERSION.SDK_INT >= 30) {
            interpolatedBuilder = new InsetsBuilderApi30(insets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            interpolatedBuilder = new InsetsBuilderApi29(insets);
        } else
            interpolatedBuilder = new InsetsBuilderLegacy(insets);

        // Visits the ten single-bit types 1, 2, 4 up to 512; mask bits above 512 are never read.
        for (int type = 1; type <= 512; type <<= 1) {
            if ((typeMask & type) == 0) {
                // Not one of the animating types, keep the start insets.
                interpolatedBuilder.setInsets(
                        type, insets.insetsImpl.getInsets(type));
                continue;
            }

            InsetValues startInsets = startBounds.insetsImpl.getInsets(type);
            InsetValues endInsets = endBounds.insetsImpl.getInsets(type);
            // Each edge passes (start - end) * interpolated to insetBy, rounded by adding
            // 0.5 and truncating. Example: left going from 100 to 40 at 0.25 gives 60 * 0.25 = 15.
            // Negative differences truncate toward zero instead.
            float fraction = interpolatedFraction;
            // At fraction 0 every offset is 0; at fraction 1 a non-negative edge difference passes
            // through whole, for example 60 for a left edge going from 100 to 40.
            interpolatedBuilder.setInsets(
                    type,
                    WindowInsetsWrapper.insetBy(
                            startInsets,
                            (int) ((startInsets.left - endInsets.left) * fraction + 0.5),
                            (int) ((startInsets.top - endInsets.top) * fraction + 0.5),
                            (int) ((startInsets.right - endInsets.right) * fraction + 0.5),
                            (int) ((startInsets.bottom - endInsets.bottom) * fraction + 0.5)
                    )
            );
        }

        WindowInsetsWrapper insetsCompat = interpolatedBuilder.build();
        // The view receives a one-element list holding only this animation's state.
        final List<AnimationCompatHolder> runningAnimations =
                Collections.singletonList(animationState);
        LegacyAnimationCompat.dispatchOnProgress(view, insetsCompat, runningAnimations);
    }
}
