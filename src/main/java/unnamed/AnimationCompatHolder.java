/*
 * Picks an AnimationCompat at construction: on Android R or later it wraps an animation from
 * InsetsAnimationHelper, otherwise LegacyAnimationCompat gets the same arguments.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class AnimationCompatHolder {

  public AnimationCompat impl;

  public AnimationCompatHolder(int types, Interpolator interpolator, long durationMillis) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      this.impl = new NativeAnimationCompat(InsetsAnimationHelper.createAnimation(types, interpolator, durationMillis));
    } else {
      this.impl = new LegacyAnimationCompat(types, interpolator, durationMillis);
    }
  }
}
