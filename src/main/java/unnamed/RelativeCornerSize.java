/*
 * A corner size that scales with the shape: the fraction times the shorter side of the bounds.
 * Equality and hashing depend only on the fraction.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {
  public final float fraction;

  public RelativeCornerSize(float paramFloat) {
    this.fraction = paramFloat;
  }

  @Override
  public final float getCornerSize(RectF paramRectF) {
    // For example, a 200 by 100 rectangle with fraction 0.5 gives a corner of 50.
    return Math.min(paramRectF.width(), paramRectF.height()) * this.fraction;
  }

  @Override
  public final boolean equals(Object paramObject) {
    if (this == paramObject)
      return true; 
    if (!(paramObject instanceof RelativeCornerSize))
      return false; 
    RelativeCornerSize relativeCornerSize = (RelativeCornerSize)paramObject;
    return (this.fraction == relativeCornerSize.fraction);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] { Float.valueOf(this.fraction) });
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    // Converts to a whole percentage by truncation; for example, 0.255 gives about 25.5, which
    // becomes 25.
    int i = (int)(this.fraction * 100.0F);
    return NavigationPreferences.appendWithSuffix(stringBuilder, i, "%");
  }
}
