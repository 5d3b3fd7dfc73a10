/*
 * Static helpers that build platform WindowInsetsAnimation and Bounds objects from the given
 * values, which requires API 30 or later; setInsetsIgnoringVisibility has an empty body.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsAnimationHelper {
  public static WindowInsetsAnimation.Bounds createBounds(Insets paramInsets1, Insets paramInsets2) {
    return new WindowInsetsAnimation.Bounds(paramInsets1, paramInsets2);
  }

  public static WindowInsetsAnimation createAnimation(int paramInt, Interpolator paramInterpolator, long paramLong) {
    return new WindowInsetsAnimation(paramInt, paramInterpolator, paramLong);
  }

  public static void setInsetsIgnoringVisibility() {}
}
